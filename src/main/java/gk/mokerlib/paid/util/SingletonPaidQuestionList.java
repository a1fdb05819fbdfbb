package gk.mokerlib.paid.util;

import gk.mokerlib.paid.model.PaidQuestion;

import java.util.ArrayList;

/**
 * Hands a list of questions from a list screen to the screen that shows one of them.
 */
public class SingletonPaidQuestionList {
    /**
     * Created on first use and kept for the life of the process.
     */
    private static SingletonPaidQuestionList instance;
    private ArrayList<PaidQuestion> paidQuestions;

    public static SingletonPaidQuestionList getInstance() {
        if (instance == null) {
            instance = new SingletonPaidQuestionList();
        }
        return instance;
    }

    /**
     * Null until a list screen has set a list. The same list object is handed on, so a change made
     * by either screen is seen by both.
     */
    public ArrayList<PaidQuestion> getPaidQuestions() {
        return paidQuestions;
    }

    public void setPaidQuestions(ArrayList<PaidQuestion> paidQuestions) {
        this.paidQuestions = paidQuestions;
    }
}
