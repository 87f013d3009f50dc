/*
 * Tracks a daily login bonus kept in PrefsStore as three values: the saved day of month, a taken
 * flag, and a running count of bonus days. The constructor moves the count forward when the day
 * changes and the previous bonus was taken. It then spins the icon while a bonus is pending and
 * lets a click on the icon open the panel. bindViews must run before showBonuses, pickUpBonus or
 * hideBonuses, since those read the bound arrays and panels.
 */
package com.AlnoRa.GuesTheWord.view;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.AlnoRa.GuesTheWord.R;
import com.AlnoRa.GuesTheWord.util.PrefsStore;

import java.util.Calendar;
import java.util.Date;

import net.steamcrafted.materialiconlib.MaterialIconView;

public class DailyBonusView {

    private TextView[] dayLabels;

    private LinearLayout[] overlay;
    private RelativeLayout panel;
    private RelativeLayout background;

    private boolean shown = false;
    private MaterialIconView bonusIcon;
    private Context context;

    private int cycleIndex = 0;

    /**
     * Coin amount for each of the eight slots in a cycle, indexed like the day labels and
     * overlays.
     */
    Integer[] bonusCoins = new Integer[]{20, 20, 30, 30, 30, 40, 40, 50};



    public DailyBonusView(Context context, MaterialIconView bonusIcon) {
        this.context = context;
        this.bonusIcon = bonusIcon;
        int currentDay = getDayOfMonth(new Date());
        int lastPlayDay = PrefsStore.getSaveDayData(context);

        // If the bonus was not taken, the count stays the same, so an unclaimed day remains
        // claimable. Example: count 3 taken yesterday gives count 4 and taken false today.
        if (currentDay != lastPlayDay) {
            PrefsStore.setSaveDayData(context, getDayOfMonth(new Date()));
            if (PrefsStore.getBonusTaken(context)) {
                PrefsStore.setBonusTaken(context, false);
                PrefsStore.setSaveDayBonus(context, PrefsStore.getSaveDayBonus(context) + 1);
            }
        }
        // Integer division picks the eight-day cycle of today's slot (count - 1): counts 1–8 are
        // cycle 0, and counts 9–16 are cycle 1.
        cycleIndex = (PrefsStore.getSaveDayBonus(context) - 1) / 8;

        if (!PrefsStore.getBonusTaken(context)) {
            Animation animRotation = AnimationUtils.loadAnimation(context, R.anim.btnsetting_animation);
            bonusIcon.startAnimation(animRotation);
        }

        this.bonusIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!shown) {
                    showBonuses();
                }
            }
        });

    }

    /**
     * Returns 0 for null, otherwise the calendar day of month from 1 to 31.
     */
    public static Integer getDayOfMonth(Date date) {
        if (date == null) return 0;
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.DAY_OF_MONTH);
    }


    /**
     * Searches direct children only and returns the first MaterialIconView, or null when there is
     * none.
     */
    private static MaterialIconView findIcon(LinearLayout parent) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            final View childAt = parent.getChildAt(i);
            if (childAt instanceof MaterialIconView) {
                return (MaterialIconView) childAt;
            }
        }
        return null;
    }

    /**
     * Records the claim and disables the slot without changing the count or adding coins; the
     * amount is available through getBonusCoins. index is a position in the bound arrays.
     */
    public void pickUpBonus(int index) {
        bonusIcon.clearAnimation();
        PrefsStore.setSaveDayData(context, getDayOfMonth(new Date()));
        PrefsStore.setBonusTaken(context, true);

        dayLabels[index].setText("Bonus already picked up.");
        overlay[index].setEnabled(false);
        MaterialIconView icon = findIcon(overlay[index]);
        if (icon != null) {
            icon.clearAnimation();
        }
    }


    public void bindViews(TextView[] dayLabels, LinearLayout[] overlay, RelativeLayout panel, RelativeLayout background) {
        this.dayLabels = dayLabels;
        this.overlay = overlay;
        this.panel = panel;
        this.background = background;
    }

    public Integer[] getBonusCoins() {
        return bonusCoins;
    }

    public void showBonuses() {

        // shown stops the panel from being rebuilt while it is already shown.
        if (!shown) {
            shown = true;
            // The loop reads dayLabels and bonusCoins by the same index, so dayLabels needs at
            // least as many entries as overlay, and overlay can have at most eight.
            for (int i = 0; i < overlay.length; i++) {

                // Example: with cycleIndex 1, slot 2 reads "Bonus day 11 Bonus 30 coin".
                dayLabels[i].setText("Bonus day " + String.valueOf(i + 1 + cycleIndex * 8) + " Bonus " + String.valueOf(bonusCoins[i]) + " coin");

                MaterialIconView icon = findIcon(overlay[i]);
                if (icon != null) {
                    // A slot is reached when the count is past its absolute day. Example: count 10
                    // in cycle 1 lights slots 0 and 1 (days 9 and 10); slot 1 is today, since 10 −
                    // 1 = 1 + 8. Slots 2 to 7 stay gray.
                    if ((PrefsStore.getSaveDayBonus(context)) > i + (cycleIndex * 8)) {
                        icon.setColor(Color.WHITE);
                        // Only today's bonus can still be picked up
                        if (((PrefsStore.getSaveDayBonus(context)) - 1) != (i + (cycleIndex * 8)) || PrefsStore.getBonusTaken(context)) {
                            // Earlier days, and today once taken, are disabled and relabelled as
                            // picked up.
                            overlay[i].setEnabled(false);
                            dayLabels[i].setText("Bonus day " + String.valueOf(i + 1 + cycleIndex * 8) + " already picked up.");
                        } else {
                            Animation animRotation = AnimationUtils.loadAnimation(context, R.anim.btnsetting_animation);
                            icon.startAnimation(animRotation);
                            overlay[i].setEnabled(true);
                        }
                    } else {
                        icon.setColor(Color.GRAY);
                        overlay[i].setEnabled(false);
                    }
                }
            }

            AnimationHelper.showPanel(context, panel, background);
        }

    }

    public void hideBonuses() {
        if (shown) {
            // Clearing shown lets the next showBonuses rebuild labels and states from the current
            // prefs.
            shown = false;
            for (int i = 0; i < overlay.length; i++) overlay[i].clearAnimation();
            AnimationHelper.hidePanel(context, panel, background);
        }
    }
}
