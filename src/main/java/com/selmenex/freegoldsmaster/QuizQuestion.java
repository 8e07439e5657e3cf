package com.selmenex.freegoldsmaster;

/** One row of the quest table. */
public class QuizQuestion {
    /**
     * Fields follow the quest columns in order; answer is one option's exact text.
     */
    public int id;
    public String question;
    public String answer;
    public String optionA;
    public String optionB;
    public String optionC;
    public String optionD;
}
