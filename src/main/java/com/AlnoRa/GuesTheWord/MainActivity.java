/*
 * Runs one word-guessing game screen. A question is shown, the player fills answer boxes by
 * tapping shuffled letter choices, and a complete matching answer awards coins and advances a
 * stored level. Level, coins, help flags, font size and sound switches are read from and written
 * to PrefsStore, so they persist between sessions. loadQuestion reads the level, fetches a puzzle
 * from WordRepository, resets the boxes and deals the choices; letterClicked, btnClickedBack and
 * the paid helps then move letters between choices and boxes. A filled box's tag holds the index
 * of the choice it came from, and that choice stays hidden until the letter is removed again.
 */
package com.AlnoRa.GuesTheWord;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.AlnoRa.GuesTheWord.bussiness.AdHelper;
import com.AlnoRa.GuesTheWord.bussiness.Controller;
import com.AlnoRa.GuesTheWord.bussiness.RewardedVideoHelper;
import com.AlnoRa.GuesTheWord.model.TextFields;
import com.AlnoRa.GuesTheWord.util.AdKeys;
import com.AlnoRa.GuesTheWord.util.PrefsStore;
import com.AlnoRa.GuesTheWord.data.LookupTable;
import com.AlnoRa.GuesTheWord.database.WordRepository;
import com.AlnoRa.GuesTheWord.sound.SoundPlayer;
import com.AlnoRa.GuesTheWord.util.AdEnabledChecker;
import com.AlnoRa.GuesTheWord.view.AnimationHelper;
import com.AlnoRa.GuesTheWord.view.DailyBonusView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import net.steamcrafted.materialiconlib.MaterialDrawableBuilder;
import net.steamcrafted.materialiconlib.MaterialIconView;

public class MainActivity extends AppCompatActivity {

    /**
     * Twelve answer slots in layout order. Only the first answer-length slots are VISIBLE and the
     * rest are GONE, and an empty slot holds a single space " ", not "".
     */
    TextView[] letterBoxes;
    /**
     * Fifteen letter choices. Each one's tag is its own index as a string, set in loadQuestion,
     * and a choice is INVISIBLE while its letter sits in a box.
     */
    TextView[] letterChoices;
    /**
     * Its views are bound in initViews, which runs 500 ms after it is created in onCreate.
     */
    DailyBonusView bonusPanel;
    TextView questionText;
    /**
     * The current question. Its answer is compared with the boxes one position at a time, so
     * answer character i belongs in letterBoxes[i].
     */
    TextFields puzzle;
	public static SoundPlayer soundPlayer;
	private Context context;
	/**
	 * Zero-based level read from AdKeys.gamePosition. It is shown on screen as level + 1.
	 */
	int level = 0;
	/**
	 * Decides what the back key does: when true it closes the open panels, and when false it opens
	 * the exit panel.
	 */
	boolean popupOpen = false;
	/**
	 * Allows the check button once per question. It is cleared only in the delayed block that runs
	 * after a correct answer.
	 */
	private boolean checkUsed = false;

    private RewardedVideoHelper videoAd;
    private AdHelper bannerAd;
    private Controller adController;
	private InterstitialAd interstitialAd;
	/**
	 * Counts the questions solved since the last full-screen ad. checkAnswer compares it with a
	 * threshold that depends on the level.
	 */
	private int solvedCount = 0;

    /**
	 * Inisialisasi semua elemen UI setelah view inflated
	 */
	private void initViews() {
		// Kotak jawaban atas (12 slot)
        letterBoxes = new TextView[] {
            (TextView) findViewById(R.id.letter1),
            (TextView) findViewById(R.id.letter2),
            (TextView) findViewById(R.id.letter3),
            (TextView) findViewById(R.id.letter4),
            (TextView) findViewById(R.id.letter5),
            (TextView) findViewById(R.id.letter6),
            (TextView) findViewById(R.id.letter7),
            (TextView) findViewById(R.id.letter8),
            (TextView) findViewById(R.id.letter9),
            (TextView) findViewById(R.id.letter10),
            (TextView) findViewById(R.id.letter11),
            (TextView) findViewById(R.id.letter12)
        };
		// Pilihan huruf bawah (15 slot)
        letterChoices = new TextView[] {
            (TextView) findViewById(R.id.letterAnswer1),
            (TextView) findViewById(R.id.letterAnswer2),
            (TextView) findViewById(R.id.letterAnswer3),
            (TextView) findViewById(R.id.letterAnswer4),
            (TextView) findViewById(R.id.letterAnswer5),
            (TextView) findViewById(R.id.letterAnswer6),
            (TextView) findViewById(R.id.letterAnswer7),
            (TextView) findViewById(R.id.letterAnswer8),
            (TextView) findViewById(R.id.letterAnswer9),
            (TextView) findViewById(R.id.letterAnswer10),
            (TextView) findViewById(R.id.letterAnswer11),
            (TextView) findViewById(R.id.letterAnswer12),
            (TextView) findViewById(R.id.letterAnswer13),
            (TextView) findViewById(R.id.letterAnswer14),
            (TextView) findViewById(R.id.letterAnswer15)
        };
        // Eight amount labels paired by index with the eight bonus icons below. Index k matches
        // bonusImg(k+1), which is the same index btnBonusClicked passes to the panel.
        TextView[] bonusAmountTexts = new TextView[] {
            (TextView) findViewById(R.id.bonusTxt1),
            (TextView) findViewById(R.id.bonusTxt2),
            (TextView) findViewById(R.id.bonusTxt3),
            (TextView) findViewById(R.id.bonusTxt4),
            (TextView) findViewById(R.id.bonusTxt5),
            (TextView) findViewById(R.id.bonusTxt6),
            (TextView) findViewById(R.id.bonusTxt7),
            (TextView) findViewById(R.id.bonusTxt8)
        };
        LinearLayout[] bonusIcons = new LinearLayout[] {
            (LinearLayout) findViewById(R.id.bonusImg1),
            (LinearLayout) findViewById(R.id.bonusImg2),
            (LinearLayout) findViewById(R.id.bonusImg3),
            (LinearLayout) findViewById(R.id.bonusImg4),
            (LinearLayout) findViewById(R.id.bonusImg5),
            (LinearLayout) findViewById(R.id.bonusImg6),
            (LinearLayout) findViewById(R.id.bonusImg7),
            (LinearLayout) findViewById(R.id.bonusImg8)
        };
        // Hands the amount labels, the icons and the two bonus panel layouts to the panel.
        bonusPanel.bindViews(
            bonusAmountTexts, bonusIcons,
            (RelativeLayout) findViewById(R.id.layout_bonus_utama),
            (RelativeLayout) findViewById(R.id.layout_bonus)
        );

        // Spinner pengatur ukuran font
		setupAnswerSpinner();

		// Terapkan ukuran font ke semua TextView
		for (int i = 0; i < letterBoxes.length; i++) {
			// Boxes and choices all use the stored font size. setupAnswerSpinner re-applies it the
			// same way whenever a new size is picked.
			letterBoxes[i].setTextSize(PrefsStore.getFontSizeApp(context));
		}
		for (int i = 0; i < letterChoices.length; i++) {
			letterChoices[i].setTextSize(PrefsStore.getFontSizeApp(context));
		}
		// The question text is kept 5 units larger than the letters.
		questionText.setTextSize(PrefsStore.getFontSizeApp(context) + 5);

		// Tampilkan koin dan reward amount
		String totalCoin = String.valueOf(PrefsStore.getInt(context, AdKeys.gameCoin));
		((TextView)findViewById(R.id.lblCoin)).setText(totalCoin);
		((TextView)findViewById(R.id.txt_reward)).setText("+" + String.valueOf(AdKeys.videoCoins));
	}

	/**
	 * Cek apakah koin cukup untuk membeli sesuatu
	 * @param amount jumlah koin yang dibutuhkan
	 * @return true jika koin cukup, false jika kurang
	 */
	private boolean hasCoins(int amount) {
		// Only checks the balance and warns; it deducts nothing. spendCoins does the deduction. A
		// balance equal to the amount passes, so 15 coins is enough for a help that costs 15.
		boolean result = true;
        if (PrefsStore.getInt(context, AdKeys.gameCoin) < amount) {
			Toast.makeText(context, "Sorry, your coin not enough!", Toast.LENGTH_LONG).show();
			result = false;
		}
		return result;
	}

	/**
	 * Cek apakah jawaban pemain sudah benar
	 * @return true jika jawaban benar
	 */
	private boolean checkAnswer() {		
		String answer = "";
		boolean result = false;
		
		// Gathers letters from left to right and stops at the first GONE or blank box. A board
		// with a gap therefore yields only the part before the gap: with answer "CAT" and boxes C,
		// blank, T, the collected text is just "C" and does not match.
		for (int i = 0; i < letterBoxes.length; i++) {
			if(letterBoxes[i].getVisibility() == View.VISIBLE && 
					!letterBoxes[i].getText().toString().equals(" ")) { 
				answer+=letterBoxes[i].getText().toString(); 
			} else { 
				break;
			}
		}
		
		// Because the loop stops at the first GONE box, a fully filled board produces a string
		// exactly as long as the answer.
		if(answer.equals(puzzle.getAnswer())) {
			result = true;
			solvedCount++;
			// Both help flags are cleared so the next question starts without the cross marks or
			// the reduced choices.
			PrefsStore.putBoolean(context, AdKeys.gameHelp1, false);
			PrefsStore.putBoolean(context, AdKeys.gameHelp2, false);
			soundPlayer.playLevelWin();
			
			AnimationHelper.showHint(context, (RelativeLayout)findViewById(R.id.layout_selamat_utama), (ImageView)findViewById(R.id.gambar_berhasil));
			// The coins, the level advance and the next question wait 2000 ms so the success panel
			// can play first.
			new Handler().postDelayed(new Runnable() {
				public void run() {
					addCoins(AdKeys.answerCoins);
					checkUsed = false;
					// Simpan ke memori hape
					PrefsStore.putInt(context, AdKeys.gamePosition, level + 1);
					loadQuestion();
					// The number of solves allowed before an ad shrinks as the level grows: 15
					// below level 50, 10 below 200, 8 below 1000, and 6 otherwise. At level 120
					// the limit is 10, and because the test is solvedCount > 10, the ad comes on
					// the eleventh solve.
					int solvesBeforeAd =
							(level < 50)? 15 :
									(level < 200)? 10 :
											(level < 1000)? 8 :
													6;
					if(solvedCount > solvesBeforeAd){
						// The counter is reset only when an ad is actually shown. If none is
						// loaded, counting continues and the next solve tries again.
						if (adController != null && adController.isAdLoaded()) {
							solvedCount = 0;
							adController.showAdThenStart(context, null);
						}
					}
					
				}

			}, 2000);
		}
		return result;	
	}
	
	
	/**
	 * Tukar huruf yang salah dengan huruf yang benar
	 * Berfungsi untuk membantu pemain dengan menyediakan 2 huruf yang benar
	 * @return true jika minimal 2 huruf salah
	 */
	private boolean swapWrongLetters() {
		// Returns true only when at least two visible boxes are wrong. Blank boxes count as wrong,
		// since " " never equals an answer letter.
		boolean result = false;
		int wrongLetter = 0;
		// First pass: counts mismatches left to right and stops as soon as two are found or a GONE
		// box is reached.
		for (int i = 0; i < letterBoxes.length; i++) {
			if(letterBoxes[i].getVisibility() == View.VISIBLE) {
				if(!letterBoxes[i].getText().toString().equals(String.valueOf(puzzle.getAnswer().charAt(i)))) { wrongLetter++; }
			} else { break; }
			
			if(wrongLetter >= 2) {
				result = true;
				break;
			} else {
				result = false;
			}
		}
		
		if(result) {
			int fixedLetter = 0;
			// Second pass: repairs wrong boxes from the left until two letters have been placed.
			for (int i = 0; i < letterBoxes.length; i++) {
				if(letterBoxes[i].getVisibility() == View.VISIBLE) {
					// Cek apakah huruf salah
					if(!letterBoxes[i].getText().toString().equals(String.valueOf(puzzle.getAnswer().charAt(i)))) {
						// Kembalikan huruf yang salah ke papan
						if(letterBoxes[i].getTag() != null) {
							// The wrong letter goes back to its choice, found by comparing tags as
							// strings.
							for (int j = 0; j < letterChoices.length; j++) {
								if(letterChoices[j].getTag().toString().equals(letterBoxes[i].getTag().toString())){
									letterChoices[j].setVisibility(View.VISIBLE);
									letterBoxes[i].setText(" ");
									letterBoxes[i].setTag(null);
									break;
								}
							}
						}
						
						// Ganti dengan huruf yang benar
						for (int j = 0; j < letterChoices.length; j++) {
							// Takes the first visible choice holding the needed letter. If none is
							// visible, the box is left blank and the scan moves on.
							if(letterChoices[j].getVisibility() == View.VISIBLE && letterChoices[j].getText().toString().equals(String.valueOf(puzzle.getAnswer().charAt(i)))){
								letterBoxes[i].setText(letterChoices[j].getText());
								// The tag is stored as an Integer here, but every comparison uses
								// toString, so it still matches the choice's string tag.
								letterBoxes[i].setTag(j);
								letterChoices[j].setVisibility(View.INVISIBLE);
								
								// Animasi
								AlphaAnimation letterAnim1 = new AlphaAnimation(0.0f, 1.0f);
								 
								// A 100 ms fade-in that reverses and repeats 7 times, making the
								// placed letter blink.
								letterAnim1.setDuration(100);
								letterAnim1.setStartOffset(80);
								letterAnim1.setRepeatMode(Animation.REVERSE);
								letterAnim1.setRepeatCount(7);
								letterBoxes[i].startAnimation(letterAnim1);
								
								fixedLetter++; 
								break;
							}
						}	
					}	
				} else { break; }
				
				// fixedLetter counts only letters actually placed, so a box with no available
				// choice does not use up one of the two repairs.
				if(fixedLetter >= 2) {
					break;
				}	
			}
			// The repairs may complete the word, so the board is checked at once.
			checkAnswer();
		}
		
		return result;
	}
	
	/**
	 * Fixes the first wrong or blank box that has a matching visible choice. If no visible choice
	 * matches a wrong box, that box is left empty and the next one is tried.
	 */
	private void fixOneLetter() {
		// Becomes true once one letter has been placed, which ends the outer scan.
		boolean result = false;
		for (int i = 0; i < letterBoxes.length; i++) {
			if(letterBoxes[i].getVisibility() == View.VISIBLE) {
				// Cek apakah huruf salah
				if(!letterBoxes[i].getText().toString().equals(String.valueOf(puzzle.getAnswer().charAt(i)))) {
					// Kembalikan huruf yang salah ke papan
					if(letterBoxes[i].getTag() != null) {
						// Returns the box's current letter to the choice whose tag matches before
						// the correct letter is put in.
						for (int j = 0; j < letterChoices.length; j++) {
							if(letterChoices[j].getTag().toString().equals(letterBoxes[i].getTag().toString())){
								letterChoices[j].setVisibility(View.VISIBLE);
								letterBoxes[i].setText(" ");
								letterBoxes[i].setTag(null);
								break;
							}
						}
					}
					
					// Ganti dengan huruf yang benar
					for (int j = 0; j < letterChoices.length; j++) {
						// Only a visible choice with the needed letter can be used, so a letter
						// already placed elsewhere is not taken twice.
						if(letterChoices[j].getVisibility() == View.VISIBLE && letterChoices[j].getText().toString().equals(String.valueOf(puzzle.getAnswer().charAt(i)))){
							letterBoxes[i].setText(letterChoices[j].getText());
							letterBoxes[i].setTag(j);
							letterChoices[j].setVisibility(View.INVISIBLE);
							
							// Animasi
							AlphaAnimation letterAnim1 = new AlphaAnimation(0.0f, 1.0f);
							 
							// Same blink as in swapWrongLetters: a 100 ms fade-in, reversed and
							// repeated 7 times.
							letterAnim1.setDuration(100);
							letterAnim1.setStartOffset(80);
							letterAnim1.setRepeatMode(Animation.REVERSE);
							letterAnim1.setRepeatCount(7);
							letterBoxes[i].startAnimation(letterAnim1);
							
							result= true; 
							break;
						}
					}	
				}	
			} else { break; }
			
			if(result) {
				break;
			}	
		}
		// Runs even when no letter was placed, so a full board is still checked.
		checkAnswer();
	}

	/**
	 * Jika bantuan 2 aktif, kosongkan papan jawaban dan
	 * tampilkan hanya huruf pilihan yang membentuk jawaban
	 */
	private void restoreLetters() {
		
		// Acts only while help 2 is on. Because loadQuestion also calls this method, the help is
		// applied again when the question is reloaded before it is solved.
		if(PrefsStore.getBoolean(context, AdKeys.gameHelp2)) {
			// Kumpulkan index huruf pilihan yang membentuk jawaban
			List<Integer> usedIndices = new ArrayList<Integer>();
			// Every answer box is cleared. Letters placed earlier are dropped, and their choices'
			// visibility is decided by the loop below.
			for (int p = 0; p < puzzle.getAnswer().length(); p++) {
				letterBoxes[p].setText(" ");
				letterBoxes[p].setTag(null);
				// Claims, for each answer position, the first choice with that letter that is not
				// already claimed. Repeated letters therefore take separate choices: "BOOK" claims
				// two different "O" choices.
				for (int i = 0; i < letterChoices.length; i++) {
					if(letterChoices[i].getText().equals(String.valueOf(puzzle.getAnswer().charAt(p))) && !usedIndices.contains(i)){
						usedIndices.add(i);
						break;
					}
				}
			}

			// Only the claimed choices stay visible, so the remaining choices spell out the answer
			// letters.
			for (int i = 0; i < letterChoices.length; i++) {
				if(usedIndices.contains(i)) {
					letterChoices[i].setVisibility(View.VISIBLE);
				} else {
					letterChoices[i].setVisibility(View.INVISIBLE);
				}
			}
		}
	}

	/**
	 * Tandai box yang salah dengan silang jika bantuan 1 aktif
	 */
	private void markBoxBackgrounds() {
		// Acts only while help 1 is on. It is also called after each tap so the marks follow the
		// board.
		if(PrefsStore.getBoolean(context, AdKeys.gameHelp1)) {
			for (int x = 0; x < letterBoxes.length; x++) {
				if(letterBoxes[x].getVisibility() == View.VISIBLE){
					// A blank box also counts as wrong and gets the cross background.
					if(!letterBoxes[x].getText().toString().equals(String.valueOf(puzzle.getAnswer().charAt(x)))) {
						letterBoxes[x].setBackgroundResource(R.drawable.kotak_putih_silang);
						// Skips the reset below, which would otherwise replace the cross with the
						// plain background.
						continue;
					}

					letterBoxes[x].setBackgroundResource(R.drawable.kotak_putih_1);
				} else {
					break;
				}
			}
		}
	}

	/**
	 * Closes whichever of the help, bonus and settings panels is visible. The exit panel is closed
	 * separately in btnClickedMenu.
	 */
	private void hideAllPopups() {
		popupOpen = false;
		if(((RelativeLayout)findViewById(R.id.layout_tombol_bantuan_utama)).getVisibility() == View.VISIBLE) {
			AnimationHelper.hidePanel(context, (RelativeLayout)findViewById(R.id.layout_tombol_bantuan_utama), (RelativeLayout)findViewById(R.id.layout_tombol_bantuan));
		}
		if(((RelativeLayout)findViewById(R.id.layout_bonus_utama)).getVisibility() == View.VISIBLE) {
			AnimationHelper.hidePanel(context, (RelativeLayout)findViewById(R.id.layout_bonus_utama), (RelativeLayout)findViewById(R.id.layout_bonus));
		}
		if(((RelativeLayout)findViewById(R.id.layout_tombol_setting_utama)).getVisibility() == View.VISIBLE) {
			AnimationHelper.hidePanel(context, (RelativeLayout)findViewById(R.id.layout_tombol_setting_utama), (RelativeLayout)findViewById(R.id.layout_tombol_setting));
		}
	}

	/**
	 * Setup spinner pengatur ukuran font
	 */
	private void setupAnswerSpinner() {
		// This field shows the current font size and suggests the sizes listed in R.array.myarray.
		final AutoCompleteTextView textView = (AutoCompleteTextView) findViewById(R.id.edit_ip);
		textView.setAdapter(new ArrayAdapter<String>(MainActivity.this, android.R.layout.simple_dropdown_item_1line, getResources().getStringArray(R.array.myarray)));
		textView.setText(String.valueOf(PrefsStore.getFontSizeApp(context)));
		
		final Spinner spinner = (Spinner) findViewById(R.id.spinner_ip);
		
		textView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The text field is disabled while the spinner's own dropdown acts as the picker, and
				// enabled again once the spinner reports a selection.
				textView.setEnabled(false);
				spinner.performClick();
			}
		});
		
		// The spinner holds the chosen size and copies it back into the text field.
		spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				textView.setText(spinner.getSelectedItem().toString());
				textView.dismissDropDown();
				textView.setEnabled(true);
				// Sizes are applied only for a real position.
				if(position > -1) {
				    try {
				    	// Parses the chosen entry. A non-numeric entry throws, the exception is
				    	// caught, and the size stays unchanged.
				    	int fontSize = Integer.parseInt(getResources().getStringArray(R.array.myarray)[position]);
				    	// Picking the size already stored changes nothing, so re-selecting the
				    	// current entry does no work.
				    	if(fontSize != PrefsStore.getFontSizeApp(context)) {
				    		PrefsStore.setFontSizeApp(context, fontSize);
					    	for (int i = 0; i < letterBoxes.length; i++) {
								letterBoxes[i].setTextSize(PrefsStore.getFontSizeApp(context));
							}
					    	for (int i = 0; i < letterChoices.length; i++) {
								letterChoices[i].setTextSize(PrefsStore.getFontSizeApp(context));
							}
					    	questionText.setTextSize(PrefsStore.getFontSizeApp(context) + 5);
				    	}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				textView.setText(spinner.getSelectedItem().toString());
				textView.dismissDropDown();
				textView.setEnabled(true);
			}		    	
		});

		// Pre-selects the entry equal to the stored size. If no entry matches, the spinner keeps
		// its default selection.
		String fontSizes[] = getResources().getStringArray(R.array.myarray);
		for (int i = 0; i < fontSizes.length; i++) {
			if(fontSizes[i].equals(String.valueOf(PrefsStore.getFontSizeApp(context)))) {
				spinner.setSelection(i);
				break;
			}
		}
	}
	
	public void loadQuestion(){
		// The level always comes from the preferences, which is why checkAnswer stores level + 1
		// before calling this method.
		level = PrefsStore.getInt(context, AdKeys.gamePosition);
		((TextView)findViewById(R.id.txtLevel)).setText(String.valueOf(level + 1));
		// The repository is opened only for the single lookup. The level is mapped through
		// LookupTable.questionIdAt to the id passed to getQuestion.
		WordRepository repository = new WordRepository(context);
		repository.open();
		puzzle = repository.getQuestion(LookupTable.questionIdAt(level));
		repository.close();

		questionText.setText(puzzle.getQuestion());
		
		Animation anim = AnimationUtils.loadAnimation(context, R.anim.anim_question);
		questionText.startAnimation(anim);
		
		// Shows exactly answer-length boxes, hides the rest with GONE so scans stop there, and
		// blanks every box with a space.
		for (int i = 0; i < letterBoxes.length; i++) {
			if(i < puzzle.getAnswer().length()){
				letterBoxes[i].setVisibility(View.VISIBLE);
			} else {
				letterBoxes[i].setVisibility(View.GONE);
			}
			letterBoxes[i].setText(" ");
			letterBoxes[i].setBackgroundResource(R.drawable.kotak_putih_1);
		}
		
		// Shuffle bottom letters
		List<Character> list = new ArrayList<Character>();
		// Deals all answer letters first, then fills the remaining slots with random letters from
		// A to Z before shuffling. A 5-letter answer gives 5 answer letters plus 10 random ones,
		// and the random ones may repeat answer letters.
		for (int i = 0; i < letterChoices.length; i++) {
			if(i<puzzle.getAnswer().length()){
				list.add(puzzle.getAnswer().charAt(i));
			} else {
				String alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
				list.add(alphabet.charAt(new Random().nextInt(alphabet.length())));
			}
		}
		Collections.shuffle(list);
		
		// Show all choice with animated
		for (int i = 0; i < letterChoices.length; i++) {
			// Each choice starts hidden and appears i * 80 ms later, so the fifteenth appears at
			// 1120 ms.
			letterChoices[i].setVisibility(View.INVISIBLE);
			// This index tag is what letterClicked copies into a box and what removal later
			// matches against.
			letterChoices[i].setTag(String.valueOf(i));
			letterChoices[i].setText(String.valueOf(list.get(i)));
			letterChoices[i].setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					letterClicked(v);
				}
			});
			letterChoices[i].clearAnimation();
			// A final copy of i for the delayed runnable.
			final int x = i;
			new Handler().postDelayed(new Runnable() {
                public void run() {                	
                	// With help 2 active, restoreLetters below has already chosen which stay shown.
                	if (!PrefsStore.getBoolean(context, AdKeys.gameHelp2)) letterChoices[x].setVisibility(View.VISIBLE);
                	Animation anim = AnimationUtils.loadAnimation(context, R.anim.slide_up);
                	letterChoices[x].startAnimation(anim);                	
                }
            }, i * 80);
		}
		
		// These run right away, before the delayed reveals. With help 2 on, restoreLetters picks
		// the visible choices and the reveals leave visibility alone. With help 1 on, every blank
		// box starts crossed.
		markBoxBackgrounds();
		restoreLetters();
	}
	
	public void addCoins(int value) { 
		// Adds to the stored balance and then refreshes the label from the stored value.
		PrefsStore.putInt(context, AdKeys.gameCoin, PrefsStore.getInt(context, AdKeys.gameCoin) + value);
		((TextView)findViewById(R.id.lblCoin)).setText(String.valueOf(PrefsStore.getInt(context, AdKeys.gameCoin)));
		soundPlayer.playCoin();
		
		((TextView)findViewById(R.id.txt_plus)).setText("+" + String.valueOf(value));
		// Flashes "+value" next to the balance, then hides it again after 700 ms.
		final LinearLayout plusCoin = (LinearLayout) findViewById(R.id.layout_plus_coin);
		plusCoin.setVisibility(View.VISIBLE);
		
		AlphaAnimation letterAnim1 = new AlphaAnimation(0.0f, 1.0f);
		 
		letterAnim1.setDuration(100);
		letterAnim1.setStartOffset(80);
		letterAnim1.setRepeatMode(Animation.REVERSE);
		letterAnim1.setRepeatCount(7);
		plusCoin.startAnimation(letterAnim1);
		
		// Coin animation
		new Handler().postDelayed(new Runnable() {
            public void run() {                
            	plusCoin.clearAnimation();
            	plusCoin.setVisibility(View.GONE);
            }
        }, 700);
		
	}
	
	/**
	 * Labels and icons reflect the stored music and sound switches, so call this after toggling
	 * either one.
	 */
	public void updateSettingIcons() {
		MaterialIconView setting1 = (MaterialIconView) findViewById(R.id.setting1);
		TextView settingTitle1 = (TextView) findViewById(R.id.settingTitle1);
		if(PrefsStore.getBoolean(context, AdKeys.gameMusic)) {
			settingTitle1.setText("Music On");
			setting1.setIcon(MaterialDrawableBuilder.IconValue.SPEAKER);
		} else {
			settingTitle1.setText("Music Off");
			setting1.setIcon(MaterialDrawableBuilder.IconValue.SPEAKER_OFF);
		}
		
		MaterialIconView setting2 = (MaterialIconView) findViewById(R.id.setting2);
		TextView settingTitle2 = (TextView) findViewById(R.id.settingTitle2);
		if(PrefsStore.getBoolean(context, AdKeys.gameSound)) {
			settingTitle2.setText("Sound On");
			setting2.setIcon(MaterialDrawableBuilder.IconValue.MUSIC_NOTE);
		} else {
			settingTitle2.setText("Sound Off");
			setting2.setIcon(MaterialDrawableBuilder.IconValue.MUSIC_NOTE_OFF);
		}
	}

	public boolean spendCoins(int value) { 
		boolean result = false;		
		// An insufficient balance returns false without changing anything and, unlike hasCoins,
		// shows no message.
		if(PrefsStore.getInt(context, AdKeys.gameCoin) < value) {
			result = false;
		} else {
			result = true;
			// Deducts the amount, refreshes the label and flashes "-value" for 700 ms.
			PrefsStore.putInt(context, AdKeys.gameCoin, PrefsStore.getInt(context, AdKeys.gameCoin) - value);
			((TextView)findViewById(R.id.lblCoin)).setText(String.valueOf(PrefsStore.getInt(context, AdKeys.gameCoin)));
			soundPlayer.playMin();
			
			((TextView)findViewById(R.id.txt_plus)).setText("-" + String.valueOf(value));
			final LinearLayout plusCoin = (LinearLayout) findViewById(R.id.layout_plus_coin);
			plusCoin.setVisibility(View.VISIBLE);
			
			AlphaAnimation letterAnim1 = new AlphaAnimation(0.0f, 1.0f);
			 
			letterAnim1.setDuration(100);
			letterAnim1.setStartOffset(80);
			letterAnim1.setRepeatMode(Animation.REVERSE);
			letterAnim1.setRepeatCount(7);
			plusCoin.startAnimation(letterAnim1);
			
			// Coin animation
			new Handler().postDelayed(new Runnable() {
	            public void run() {                
	            	plusCoin.clearAnimation();
	            	plusCoin.setVisibility(View.GONE);
	            }
	        }, 700);
			
		}
		return result;
	}

	/** # UI Button Clicked # */

	/**
	 * Handler tombol bantuan; setiap bantuan memakai koin
	 */
	public void btnBantuan(View v) {
		// Four paid helps costing 15, 15, 10 and 15 coins. The balance is checked before each help
		// acts and deducted afterwards.
		switch (v.getId()) {
		case R.id.bantuan1:
			if(hasCoins(15)) {
				hideAllPopups();
				// Help 1 stays on until the question is solved, so crosses keep updating as
				// letters are placed.
				PrefsStore.putBoolean(context, AdKeys.gameHelp1, true);
				markBoxBackgrounds();
				spendCoins(15);
			}
			break;
		case R.id.bantuan2:
			if(hasCoins(15)) {
				hideAllPopups();
				// Help 2 also stays on until solved, and loadQuestion re-applies it.
				PrefsStore.putBoolean(context, AdKeys.gameHelp2, true);
				restoreLetters();
				spendCoins(15);
			}
			break;
		case R.id.bantuan3:
			if(hasCoins(10)) {
				hideAllPopups();
				fixOneLetter();
				spendCoins(10);
			}
			break;
		case R.id.bantuan4:
			if(hasCoins(15)) {
				hideAllPopups();
				// Help 4 is charged only when two or more boxes were wrong. The break leaves the
				// switch before spendCoins.
				if(!swapWrongLetters()) {
					Toast.makeText(context, "Letter wrong only 1, please use another help.", Toast.LENGTH_SHORT).show();
					break;
				}
				spendCoins(15);
			}
			break;
		case R.id.frame_bantuan_close:
			hideAllPopups();
			break;
		default:
			break;
		}
	}

	public void btnClickedHelp(View v) { 
		// Set so that the back key closes this panel instead of opening the exit panel.
		popupOpen = true;
		AnimationHelper.animateClick(context, v);
		AnimationHelper.showPanel(context, (RelativeLayout)findViewById(R.id.layout_tombol_bantuan_utama), (RelativeLayout)findViewById(R.id.layout_tombol_bantuan));
	}
	
	public void btnClickedSetting(View v) { 
		popupOpen = true;
		// Icons are refreshed first so the panel opens with the current switch states.
		updateSettingIcons();
		AnimationHelper.showPanel(context, (RelativeLayout)findViewById(R.id.layout_tombol_setting_utama), (RelativeLayout)findViewById(R.id.layout_tombol_setting));
	}
	
	public void btnClickedMenu(View v) {
		switch (v.getId()) {
		// Cancelling closes the exit panel and returns the back key to its normal role.
		case R.id.tombol_batal_backpress:
			popupOpen = false;
			AnimationHelper.hidePanel(context, (RelativeLayout)findViewById(R.id.layout_backpressed_utama), (RelativeLayout)findViewById(R.id.layout_backpressed));
			break;
		case R.id.tombol_keluar_backpress:
			// Calls the superclass method directly, skipping this class's override, so the
			// activity handles the back press itself.
			super.onBackPressed();
			break;
		}
	}

	public void btnClickedVideo(View v) {
		// Stays null until the 10-second timer in onCreate creates the helper, so earlier taps do
		// nothing.
		if (videoAd != null) {
			videoAd.showRewardedVideo();
		}
	}

	public void btnClickedBonus(View v) {
		popupOpen = true;
		AnimationHelper.animateClick(context, v);
		AnimationHelper.showPanel(context, (RelativeLayout)findViewById(R.id.layout_bonus_utama), (RelativeLayout)findViewById(R.id.layout_bonus));
	}

	public void btnClickedCheck(View v) {
		AnimationHelper.animateClick(context, v);
		// Shakes only the first wrong box, and a blank box counts as wrong. The single use is
		// spent even when nothing is wrong.
		if(!checkUsed) {
			checkUsed = true;
			for (int i=0; i < letterBoxes.length; i++) {
				if(letterBoxes[i].getVisibility() == View.VISIBLE) {
					if(!letterBoxes[i].getText().toString().equals(String.valueOf(puzzle.getAnswer().charAt(i)))) {
						Animation anim = AnimationUtils.loadAnimation(context, R.anim.anim_check);
						letterBoxes[i].startAnimation(anim);
						break;							
					}
				} else {
					break;
				}
			}
		} else {
			Toast.makeText(context, "Check only 1 time use!!", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * # letterClicked(View v) #
	 * 
	 * Handler ketika pemain menekan huruf di papan bawah.
	 * Huruf dipasang ke slot kosong pertama dari kiri.
	 * Huruf yang dipasang disembunyikan dari papan bawah,
	 * warna background diperbarui, lalu cek jawaban.
	 */
	public void letterClicked(View v)
	{
		// The loop condition stops at the first GONE box, so only answer-length boxes can receive
		// a letter.
		AnimationHelper.animateClick(context, (TextView)v);
		for (int i = 0; i < letterBoxes.length && letterBoxes[i].getVisibility() == View.VISIBLE; i++)
		{
			// Fills the first blank box from the left. If every box is filled, the tap changes
			// nothing and the choice stays visible.
			if(letterBoxes[i].getText().toString().equals(" "))
			{
				String str = ((TextView)v).getText().toString();
				letterBoxes[i].setText(str);
				// Records which choice the letter came from so it can be returned later.
				letterBoxes[i].setTag(v.getTag().toString());
				((TextView)v).setVisibility(View.INVISIBLE);
				break;
			}
		}
		// Crosses are refreshed before the check so help 1 marks reflect the new letter.
		markBoxBackgrounds();// to update background
		checkAnswer();
	}

	/**
	 * # btnClickedAskFriends(View v) #
	 * 
	 * Bagikan pertanyaan ke teman melalui Intent.SEND.
	 */
	public void btnClickedAskFriends(View v)
	{
		AnimationHelper.animateClick(context, v);
		TextView question = (TextView) findViewById(R.id.letterQuestion);

		// The shared text includes the question and the answer's length but not the answer itself.
		String askingFriend = "Game "+this.getResources().getString(R.string.app_name) +
				". Quesstion : "+question.getText().toString()+
				". The answer "+String.valueOf(puzzle.getAnswer().length()) + " letter."+
				" What do you think ?  please help me, hehe...";

		// Html.fromHtml turns the message into plain text before it is placed in the intent.
		String shareBody = Html.fromHtml(askingFriend + "\r\n"+"Play at: https://play.google.com/store/apps/details?id=" + getPackageName()).toString();


		// A plain-text ACTION_SEND intent, so any app that accepts shared text can take it.
		Intent sharingIntent = new Intent();
		sharingIntent.setAction(Intent.ACTION_SEND);
		sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
		sharingIntent.setType("text/plain");
		startActivity(sharingIntent);
		
	}
	
	/**
	 * # btnClickedBack(View v) #
	 * 
	 * Hapus huruf terakhir yang terisi dari papan jawaban.
	 * Huruf dikembalikan ke papan bawah.
	 */
	public void btnClickedBack(View v)
	{
		AnimationHelper.animateClick(context, v);
		// Scans from the right and clears only the rightmost filled box that carries a tag.
		for (int i = letterBoxes.length -1; i > -1; i--)
		{			
			if(letterBoxes[i].getVisibility() == View.VISIBLE && !letterBoxes[i].getText().toString().equals(" ") && letterBoxes[i].getTag() != null)
			{
				letterBoxes[i].setText(" ");
				// The matching choice is shown again before the box's tag is cleared, because the
				// lookup needs that tag.
				for (int j = 0; j < letterChoices.length; j++)
				{
					if(letterChoices[j].getTag().toString().equals(letterBoxes[i].getTag().toString()))
					{
						letterChoices[j].setVisibility(View.VISIBLE);
						break;
					}
				}
				letterBoxes[i].setTag(null);
				break;
			}
		}
	}

	/**
	 * Handler untuk event klik ikon bonus
	 * 
	 * @param v view yang diklik
	 */
	public void btnBonusClicked(View v)
	{
		// Icon k collects bonus k-1 and credits the coin amount stored at the same index.
		// frame_setting_close here only hides the bonuses.
		switch (v.getId()) {
		case R.id.bonusImg1:
			bonusPanel.pickUpBonus(0);
			addCoins(bonusPanel.getBonusCoins()[0]);
			break;
		case R.id.bonusImg2:
			bonusPanel.pickUpBonus(1);
			addCoins(bonusPanel.getBonusCoins()[1]);
			break;
		case R.id.bonusImg3:
			bonusPanel.pickUpBonus(2);
			addCoins(bonusPanel.getBonusCoins()[2]);
			break;
		case R.id.bonusImg4:
			bonusPanel.pickUpBonus(3);
			addCoins(bonusPanel.getBonusCoins()[3]);
			break;
		case R.id.bonusImg5:
			bonusPanel.pickUpBonus(4);
			addCoins(bonusPanel.getBonusCoins()[4]);
			break;
		case R.id.bonusImg6:
			bonusPanel.pickUpBonus(5);
			addCoins(bonusPanel.getBonusCoins()[5]);
			break;
		case R.id.bonusImg7:
			bonusPanel.pickUpBonus(6);
			addCoins(bonusPanel.getBonusCoins()[6]);
			break;
		case R.id.bonusImg8:
			bonusPanel.pickUpBonus(7);
			addCoins(bonusPanel.getBonusCoins()[7]);
			break;
		case R.id.frame_setting_close:
			bonusPanel.hideBonuses();
			break;

		default:
			break;
		}
	}

	/** Setting Game */
	public void btnSettingClick(View v)
	{
		switch (v.getId()) {
		case R.id.setting1:
			// Musik
			PrefsStore.putBoolean(context, AdKeys.gameMusic, !PrefsStore.getBoolean(context, AdKeys.gameMusic));
			if(PrefsStore.getBoolean(context, AdKeys.gameMusic)){
				soundPlayer.playMusic(true);
			} else {
				soundPlayer.pauseMusic();
			}
			updateSettingIcons();
			break;
		case R.id.setting2:
			// Suara
			PrefsStore.putBoolean(context, AdKeys.gameSound, !PrefsStore.getBoolean(context, AdKeys.gameSound));
			updateSettingIcons();
			break;
		case R.id.setting3:
			// Email
			Intent i = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
					"mailto",this.getResources().getString(R.string.publisher_name_email), null));
			i.putExtra(Intent.EXTRA_SUBJECT,this.getResources().getString(R.string.app_name));
			i.putExtra(Intent.EXTRA_TEXT, "Input your message");
			startActivity(Intent.createChooser(i, "Send email..."));
			break;
		case R.id.setting4:
			// Store
			String url = "market://search?q=pub:"+Uri.parse(this.getString(R.string.publisher_name));
			Intent i2 = new Intent(Intent.ACTION_VIEW);
			i2.setData(Uri.parse(url));
			startActivity(i2);
			break;
		case R.id.frame_setting_close:
			hideAllPopups();
			break;
		default:
			break;
		}
	}

    @Override
    public void onBackPressed() {
    	// One back press closes the open panels. Otherwise it opens the exit panel and marks a
    	// popup as open.
    	if(popupOpen) {
    		hideAllPopups();
    	} else { 
    		popupOpen = true;
    		AnimationHelper.showPanel(context, (RelativeLayout)findViewById(R.id.layout_backpressed_utama), (RelativeLayout)findViewById(R.id.layout_backpressed));
    	}
    }
    
    
    /** # Life Cycle #  */
    
    @Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// The no-title feature is requested before setContentView, which the platform requires for
		// window features.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
	               WindowManager.LayoutParams.FLAG_FULLSCREEN);
	    setContentView(R.layout.activity_game);
		context = this;
		// The ad controller is the application object cast to Controller.
		if (new AdEnabledChecker(this).isEnabled()) {
			adController = (Controller) getApplication();
		}

		adController.loadAds();

		if (new AdEnabledChecker(this).isEnabled()) {
			bannerAd = new AdHelper(context);
		}
		RelativeLayout bannerContainer = (RelativeLayout) findViewById(R.id.rel_banner);
		// Tampilkan banner
		bannerAd.showBanner(bannerContainer);
		// The interstitial comes from the same helper that shows the banner.
		interstitialAd = bannerAd.loadAdmobInterstitial();
		soundPlayer = new SoundPlayer(context);
		// The panel is created now, but its views are bound later in initViews.
		bonusPanel = new DailyBonusView(context, (MaterialIconView) findViewById(R.id.btnBonus));
		if (new AdEnabledChecker(this).isEnabled()) { questionText = (TextView)findViewById(R.id.letterQuestion); }
		// View setup and the first question wait 500 ms. Methods that touch the boxes or choices
		// depend on initViews having run.
		new Handler().postDelayed(new Runnable() {
			public void run() {
				initViews();
				loadQuestion();
			}
		}, 500);
		
		// After 50 ms, shows the controller's ad if it is loaded. Otherwise it shows the
		// interstitial, either at once or, if it is still loading, from a listener when it
		// finishes.
		new Handler().postDelayed(new Runnable() {
            public void run() {
				if (adController.isAdLoaded()) {
					adController.showAdThenStart(context, null);
				} else if (interstitialAd != null) {
					if (interstitialAd.isLoaded()) {
						interstitialAd.show();
					} else {
						interstitialAd.setAdListener(new AdListener() {
							public void onAdLoaded() {
								if (interstitialAd.isLoaded()) {
									interstitialAd.show();
								}
							}
						});
					}
				}
            }
        }, 50);

		// Inisialisasi video ads setelah 10 detik
		new CountDownTimer(10 * 1000, 1000) {
			@Override
			public void onTick(long l) {

			}
			@Override
			public void onFinish() {
				if (videoAd == null) {
					// A successful video credits AdKeys.videoCoins through addCoins, which also
					// updates the label.
					videoAd = new RewardedVideoHelper(context, new RewardedVideoHelper.RewardCallback() {
						@Override
						public void onRewardResult(boolean success) {
							// A completed video grants AdKeys.videoCoins coins, the same amount
							// shown as "+" in txt_reward.
							if (success) addCoins(AdKeys.videoCoins);
						}
					});
					videoAd.initialize((MaterialIconView) findViewById(R.id.btnVideo));
				}
			}

		}.start();

	}
	
	@Override
	public void onPause() {
		super.onPause();
		// All sounds are paused while the screen is in the background.
		soundPlayer.pauseAll();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Only the music resumes; whether it plays depends on SoundPlayer.
		soundPlayer.resumeMusic();
	}

}
