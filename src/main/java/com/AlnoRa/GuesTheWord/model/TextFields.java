package com.AlnoRa.GuesTheWord.model;

/**
 * One question row: its id, the clue shown to the player and the answer; each field stays null
 * until its setter is called.
 */
public class TextFields {

    /**
     * The row id, the clue and the answer.
     */
    private String id, question, answer;

    /**
     * Gets the question.
     *
     * @return the question
     */
    public String getQuestion() {
        return question;
    }

    /**
     * Sets the id.
     *
     * @param id the id
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * Gets the answer.
     *
     * @return the answer
     */
    public String getAnswer() {
        return answer;
    }

    /**
     * Sets the question.
     *
     * @param question the question
     */
    public void setQuestion(String question) {
        this.question = question;
    }

    /**
     * Sets the answer.
     *
     * @param answer the answer
     */
    public void setAnswer(String answer) {
        this.answer = answer;
    }

}
