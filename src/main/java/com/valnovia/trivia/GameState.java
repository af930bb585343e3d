/*
 * Runs one quiz session. The constructor restores the saved question number, loads that question's
 * line and then shows it with a gauge and a countdown thread. parseQuestion splits the line at
 * "<q>", "<o>" and "<a>". showQuestion splits the options part at "<o1>" to "<o4>" into rows. A
 * chosen option's text goes through selectOption, which turns it into a 1-based number for
 * showAnswer, which shows the verdict and the running counts. onTimeOut shows a one-time dialog
 * per question, and nextQuestion parses the question text again and wraps to question 1 when none
 * was found.
 */
package com.valnovia.trivia;

import java.io.IOException;
import java.util.Vector;

import unnamed.BorderLayout;
import unnamed.BoxLayout;
import unnamed.Dialog;
import unnamed.FormField;
import unnamed.Gauge;
import unnamed.GridLayout;
import unnamed.Image;
import unnamed.Label;
import unnamed.Page;
import unnamed.Task;
import unnamed.Transition;

public final class GameState {

    private String question = null;
    private String options = null;
    private String correctAnswer = null;
    GameEvents gameState;
    /**
     * Cleared by onTimeOut so that the dialog appears at most once per question; nextQuestion sets
     * it back to true.
     */
    boolean awaitingAnswer = true;
    public static boolean timedOut = false;
    static boolean stopped = false;
    long startTime = System.currentTimeMillis();

    /**
     * loadProgress must run before loadQuestion, because loadQuestion compares quizStatus with the
     * question number that loadProgress has just restored.
     */
    public GameState() {
        stopped = false;
        gameState = new GameEvents();
        GameEvents.quizStatus = GameEvents.loadProgress();
        gameState.loadQuestion();
        parseQuestion();
        showQuestion();
    }

    public final void parseQuestion() {
        //get the full question string in to a local copy
        String temp = null;
        String questionVal = GameEvents.questionText;
        correctAnswer = null;
        options = null;
        question = null;
        // For "<q>Capital?<o><o1>A<o2>B<o3>C<o4>D<a>2", question is "Capital?", options is
        // "<o1>A<o2>B<o3>C<o4>D" and correctAnswer is "2"; only correctAnswer is trimmed.
        temp = questionVal.substring(questionVal.indexOf("<q>") + 3, questionVal.indexOf("<o>"));
        question = temp;
        temp = questionVal.substring(questionVal.indexOf("<o>") + 3, questionVal.indexOf("<a>"));
        options = temp;
        temp = questionVal.substring(questionVal.indexOf("<a>") + 3, questionVal.length());
        correctAnswer = temp.trim();

        // With quizStatus at 1 and the current question being the file's last one, quizStatus
        // becomes -1, so showAnswer adds the final remark.
        if (GameEvents.quizStatus == 1) {
            if (GameEvents.questionNumber == GameEvents.lastQuestionNumber) {
                GameEvents.quizStatus = -1;
            }
        }

        // Each parse starts a new StartupThread bound to this game.
        new StartupThread(this).start();
    }

    public final void showQuestion() {

        HeaderForm form = new HeaderForm(this, "Question");
        form.setCyclicFocus(false);
        form.setLayout(new BoxLayout(2));
        form.setTintColor(-1895825408);

        Page qPanel1 = new Page();
        qPanel1.setLayout(new BoxLayout(2));
        qPanel1.setScrollableY(true);
        qPanel1.getStyle().setMargin(2, 8);

        FormField questionLabel = new FormField();
        questionLabel.setUIID("QuestionBg");
        questionLabel.setText(question);
        questionLabel.setGrowByContent(true);
        questionLabel.setEditable(false);
        questionLabel.setFocusable(false);
        qPanel1.addComponent(questionLabel);

        Gauge gauge = new Gauge();
        // The gauge starts full and is handed to the CountdownThread started below.
        gauge.setProgress(100);
        form.addComponent(gauge);

        String promptVal = options;
        Vector choices = new Vector();
        // Each option runs from its tag to the next tag, so "<o1>" is read only up to "<o2>", and
        // so on; "<o4>" runs to the end of the options text.
        if (promptVal.indexOf("<o1>") != -1) {
            choices.addElement(promptVal.substring(promptVal.indexOf("<o1>") + 4, promptVal.indexOf("<o2>")));
        }
        if (promptVal.indexOf("<o2>") != -1) {
            choices.addElement(promptVal.substring(promptVal.indexOf("<o2>") + 4, promptVal.indexOf("<o3>")));
        }
        boolean thirdEmpty = false;
        if (promptVal.indexOf("<o3>") != -1) {
            choices.addElement(promptVal.substring(promptVal.indexOf("<o3>") + 4, promptVal.indexOf("<o4>")));
            // A blank third option is dropped and also suppresses the fourth, so the question
            // shows two choices.
            if (choices.lastElement().toString().trim().length() <= 0) {
                choices.removeElement(choices.lastElement());
                thirdEmpty = true;
            }
        }
        // an empty third option also drops the fourth
        if (!thirdEmpty && promptVal.indexOf("<o4>") != -1) {
            choices.addElement(promptVal.substring(promptVal.indexOf("<o4>") + 4, promptVal.length()));
        }
        // one row per option
        for (int i = 0; i < choices.size(); i++) {
            Page p = new Page();
            p.getStyle().setMargin(0, 5);
            p.setLayout(new BorderLayout());
            p.setFocusable(true);
            try {
                // Set the icon for the selection options.
                Image bulletedIcon = Image.createImage("/no" + i + ".png");
                Label icon = new Label(bulletedIcon);
                icon.getStyle().setPadding(0, 0, 0, 0);
                icon.getStyle().setMargin(2, 0, 0, 0);
                p.add("West", icon);

            } catch (IOException e) {
                e.printStackTrace();
            }
            // option text in the center
            FormField optionField = new MenuKeyHandler(this, choices.elementAt(i).toString(), choices);
            optionField.setGrowByContent(true);
            optionField.setEditable(false);
            optionField.setFocusable(true);
            optionField.setSelectable(true);
            p.add("Center", optionField);
            qPanel1.addComponent(p);
        }
        // Starting of the time counter.
        CountdownThread countdownThread = new CountdownThread(this, gauge);
        countdownThread.start();

        form.addComponent(qPanel1);
        // totalQuestions is counted when a question is shown, not when it is answered.
        GameEvents.totalQuestions++;
        form.show();
    }

    /**
     * Shows whether the chosen option was right, together with the running
     * statistics and, at the end of the quiz, a remark.
     */
    public final void showAnswer(int option) {

        HeadingPanel panel = new HeadingPanel(this, "Answer");
        panel.setLayout(new BoxLayout(2));
        String correctStatement = "Correct Answer";
        String wrongStatement = "Wrong Anwser";
        Label label = new Label();
        label.getStyle().setAlignment(4);
        // option is the 1-based position from selectOption, compared with the number parsed from
        // the "<a>" part.
        if (option == Integer.parseInt(correctAnswer)) {
            try {
                label.setIcon(Image.createImage(ValnoviaTrivia.folder + "/smiley.png"));
            } catch (IOException e) {
                e.printStackTrace();
            }
            label.setGap(5);
            label.setTextPosition(3);
            label.setText(correctStatement);
            GameEvents.correctCount++;
        } else {
            try {
                label.setIcon(Image.createImage(ValnoviaTrivia.folder + "/saddy.png"));
            } catch (IOException e) {
                e.printStackTrace();
            }
            label.setGap(5);
            label.setTextPosition(3);
            label.setText(wrongStatement);
            GameEvents.wrongCount++;
        }
        // The verdict label is added only for a real selection; -1 means the chosen text matched
        // no option.
        if (option != -1) {
            panel.addComponent(label);
        }

        //displays statistics
        Page statsPage = new Page();
        // Four rows of caption, colon and value.
        GridLayout gl = new GridLayout(4, 3);
        GridLayout.setDefaultGap(-1);
        statsPage.setLayout(gl);
        statsPage.addComponent(new Label("Total Question"));
        statsPage.addComponent(new Label(":"));
        statsPage.addComponent(new Label("" + GameEvents.totalQuestions));
        statsPage.addComponent(new Label("Correct Answer"));
        statsPage.addComponent(new Label(":"));
        statsPage.addComponent(new Label("" + GameEvents.correctCount));
        statsPage.addComponent(new Label("Wrong Answer"));
        statsPage.addComponent(new Label(":"));
        statsPage.addComponent(new Label("" + GameEvents.wrongCount));
        statsPage.addComponent(new Label("Skip / Time Out"));
        statsPage.addComponent(new Label(":"));
        statsPage.addComponent(new Label("" + GameEvents.skippedCount));
        panel.addComponent(statsPage);

        //displays remarks
        if (GameEvents.quizStatus == -1) {
            // Integer percentage: 7 correct out of 9 gives 700 / 9 = 77, which falls in the 60–79
            // band, "Good Attempt".
            int percentage = (GameEvents.correctCount * 100) / GameEvents.totalQuestions;
            String remarkText = null;
            if (percentage >= 80) {
                remarkText = "Well Played";
            } else if (percentage >= 60) {
                remarkText = "Good Attempt";
            } else {
                remarkText = "Work Hard";
            }
            Label remarkMessage = new Label(remarkText);
            remarkMessage.getStyle().setAlignment(4);
            panel.addComponent(remarkMessage);
        }
        panel.show();
    }

    /**
     * Method to handle the question time out
     */
    public final void onTimeOut() {
        // Later calls for the same question do nothing until nextQuestion sets awaitingAnswer back
        // to true; the static timedOut flag stays set.
        if (awaitingAnswer) {
            timedOut = true;
            awaitingAnswer = false;
            Image image = null;
            try {
                image = Image.createImage(ValnoviaTrivia.folder + "/ok.png");
            } catch (IOException e) {
                e.printStackTrace();
            }
            StartCommand okCommand = new StartCommand(this, "", image);//Handles the ok for timeout popup.
            Label title = new Label("Time Out");
            try {
                title.setIcon(Image.createImage(ValnoviaTrivia.folder + "/timeout.png"));
            } catch (IOException e) {
                e.printStackTrace();
            }
            title.setGap(5);
            title.setTextPosition(3);
            title.getStyle().setFgColor(0x8FFFFFFF);
            title.getStyle().setAlignment(4);
            Dialog.showDialog(null, title, null, new Task[]{okCommand}, 4, null, 0L, Transition.create(400));
        }
    }

    /**
     * Returns the position of the first option whose text equals command, counting from 1; with
     * duplicate texts the first wins, and no match passes -1.
     */
    static void selectOption(GameState game, Vector v, String command) {
        int answerCode = -1;
        for (int i = 0; i < v.size(); i++) {
            if (v.elementAt(i).toString().equals(command)) {
                answerCode = i + 1;
                break;
            }
        }
        game.showAnswer(answerCode);
    }

    public final void nextQuestion() {

        awaitingAnswer = true;
        // Text shorter than two characters after trimming means loadQuestion found no line for the
        // number, for example only the trailing "\n". The quiz then restarts at question 1 with
        // finished set.
        if (GameEvents.questionText.trim().length() < 2) {
            GameEvents.questionNumber = 1;
            GameEvents.finished = true;
            gameState.loadQuestion();
        }
        parseQuestion();

        new ResetFlagThread(this).start();
        // skippedCount grows on every call to nextQuestion.
        GameEvents.skippedCount++;
    }
}
