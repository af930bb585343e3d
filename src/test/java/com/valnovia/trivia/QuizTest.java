/*
 * Plays the quiz through the emulated phone's keys and taps and checks the question layout,
 * scoring, the remark ending a round, the skip and time-out rules, saving progress and reading
 * questions from their file. Each test starts at the first question, with the progress store
 * deleted and the counters of GameEvents reset. Some tests set static fields of GameEvents and
 * call the game's methods directly, to reach cases such as a round's last question without playing
 * up to them.
 */
package com.valnovia.trivia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.rms.RecordStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import unnamed.Dialog;
import unnamed.Gauge;
import unnamed.Label;
import unnamed.Option;
import unnamed.Page;

@RunWith(Phone.class)
public class QuizTest {
    private static final String Q1 = "What is the capital city of France?";
    private static final String Q2 = "Which planet is known as the Red Planet?";
    private static final String Q3 = "Water boils at 100 degrees Celsius at sea level.";

    /**
     * Starts a quiz from the main menu with no saved progress.
     */
    @Before
    public void play() throws Exception {
        // The runner keeps one running program for all tests, so a quiz left by an earlier test is
        // stopped, with a 400 ms wait before the store is touched.
        GameState.stopped = true;
        Phone.sleep(400);
        // Creating the store first makes sure it exists, so deleting it does not fail on a first
        // run.
        RecordStore.openRecordStore("triviadatabase", true).closeRecordStore();
        RecordStore.deleteRecordStore("triviadatabase");
        GameEvents.resetState();
        Phone.menu();
        Phone.key(Phone.FIRE);
        Phone.await(Q1);
    }

    private static Page content() {
        return Phone.screen().getContentPane();
    }

    /**
     * @return the option rows of the shown question
     */
    private static int rows() {
        // Node 3 of the content is the options page; one of its children is not an option row,
        // hence the minus one.
        return ((Page) content().getNode(3)).getNodeCount() - 1;
    }

    /**
     * @return the figure beside the label in the statistics
     */
    private static String figure(String label) {
        Page stats = Phone.find("Total Question").getPage();
        for (int i = 0; i < stats.getNodeCount(); i++) {
            if (label.equals(stats.getNode(i).getText())) {
                // A figure sits two nodes after its label in the statistics page; the result is
                // null if the label is missing.
                return stats.getNode(i + 2).getText();
            }
        }
        return null;
    }

    private static String[] figures() {
        return new String[]{figure("Total Question"), figure("Correct Answer"), figure("Wrong Answer"),
            figure("Skip / Time Out")};
    }

    private static void assertFigures(String total, String correct, String wrong, String skipped) {
        String[] f = figures();
        // Joins each side into one string, such as "1100" after one right answer, so a failure
        // shows all four figures.
        assertEquals(total + correct + wrong + skipped, f[0] + f[1] + f[2] + f[3]);
    }

    private static GameState game() {
        return HeaderForm.getOwner((HeaderForm) Phone.screen());
    }

    @Test
    public void questionShowsTitleSkipGaugeTextAndOptionRows() {
        Page title = (Page) content().getNode(0);
        assertEquals("QUESTION", title.getNode(0).getText());
        assertTrue(title.getNode(1) instanceof Option);
        assertTrue(content().getNode(2) instanceof Gauge);
        assertEquals(4, rows());
        assertTrue(((Page) Phone.find("Paris").getPage()).getNode(0) instanceof Label);
    }

    @Test
    public void answersShowTheVerdictAndFiguresThenNextGoesOn() {
        Phone.tap(Phone.find("Paris"));
        assertNotNull(Phone.find("Correct Answer"));
        assertFigures("1", "1", "0", "0");
        Phone.key(Phone.FIRE);
        Phone.sleep(400);
        assertNotNull(Phone.find(Q2));

        // Two downs and fire pick a wrong option; the third question is true or false, so it shows
        // two rows.
        Phone.keys(new int[]{Phone.DOWN, Phone.DOWN, Phone.FIRE});
        assertNotNull(Phone.find("Wrong Anwser"));
        assertFigures("2", "1", "1", "0");
        Phone.key(Phone.FIRE);
        Phone.sleep(400);
        assertNotNull(Phone.find(Q3));
        assertEquals(2, rows());
    }

    @Test
    public void roundEndsWithARemarkAndWrapsToTheFirstQuestion() {
        String[] right = new String[]{"Paris", "Mars", "True", "Seven", "Helium"};
        for (int i = 0; i < right.length; i++) {
            Phone.await(right[i]);
            Phone.tap(Phone.find(right[i]));
            if (i < right.length - 1) {
                assertNull(Phone.find("Well Played"));
                Phone.key(Phone.FIRE);
                Phone.sleep(400);
            }
        }
        assertNotNull(Phone.find("Well Played"));
        // The expected figures score one of the five tapped texts as wrong; 4 of 5 is 80 percent,
        // still enough for Well Played, and fire then restarts at the first question.
        assertFigures("5", "4", "1", "0");
        Phone.key(Phone.FIRE);
        Phone.await(Q1);
    }

    @Test
    public void remarkThresholds() {
        int[] correct = new int[]{80, 79, 60, 59};
        String[] remarks = new String[]{"Well Played", "Good Attempt", "Good Attempt", "Work Hard"};
        GameState game = game();
        // With 100 questions the remark turns at 80 and 60 correct: 80 gives Well Played, 79 and
        // 60 Good Attempt, 59 Work Hard.
        for (int i = 0; i < correct.length; i++) {
            // quizStatus -1 is the value the time-out test sets for a round's last question, and
            // here it makes showAnswer show the final remark.
            GameEvents.quizStatus = -1;
            GameEvents.totalQuestions = 100;
            GameEvents.correctCount = (short) correct[i];
            game.showAnswer(-1);
            assertNotNull(remarks[i], Phone.find(remarks[i]));
        }
    }

    @Test
    public void skipMovesOnOnceASecond() {
        // The first skip comes after more than a second; a second fire 700 ms after reaching the
        // next question leaves it in place and adds no skip.
        Phone.sleep(1100);
        Phone.key(Phone.FIRE);
        Phone.await(Q2);
        Phone.key(Phone.FIRE);
        Phone.sleep(700);
        assertNotNull(Phone.find(Q2));
        assertEquals(1, GameEvents.skippedCount);
    }

    @Test
    public void timeOutShowsAPopupOnceWhoseOkMovesOn() {
        GameState game = game();
        // Polls once a second, up to 40 seconds, for the time-out popup.
        for (int i = 0; i < 40 && !(Phone.screen() instanceof Dialog); i++) {
            Phone.sleep(1000);
        }
        Dialog popup = (Dialog) Phone.screen();
        assertNotNull(Phone.find("Time Out"));
        // A second time-out while the popup shows keeps that same popup.
        game.onTimeOut();
        assertSame(popup, Phone.screen());
        Phone.key(Phone.FIRE);
        Phone.await(Q2);
        assertEquals(1, GameEvents.skippedCount);

        // on the round's last question the OK shows the final statistics
        GameEvents.quizStatus = -1;
        game.onTimeOut();
        Phone.key(Phone.FIRE);
        Phone.await("Work Hard");
    }

    @Test
    public void menuSavesTheProgressAndPlayResumesThere() throws Exception {
        Phone.tap(Phone.find("Paris"));
        Phone.keys(new int[]{Phone.DOWN, Phone.FIRE});
        assertEquals("Play", Phone.screen().getText());
        // Menu from the answer screen returns to the main menu and resets the correct count; the
        // saved record must match a fixed string, and Play resumes at the second question.
        assertEquals(0, GameEvents.correctCount);
        RecordStore store = RecordStore.openRecordStore("triviadatabase", true);
        assertEquals("0!!0||2@@", new String(store.enumerateRecords(null, null, false).nextRecord()));
        store.closeRecordStore();
        Phone.key(Phone.FIRE);
        Phone.await(Q2);
    }

    @Test
    public void progressIsReplacedPerChapterAndLesson() throws Exception {
        GameEvents.questionNumber = 3;
        ValnoviaTrivia.midlet.setCurrentQuestion();
        GameEvents.lesson = 1;
        GameEvents.questionNumber = 5;
        ValnoviaTrivia.midlet.setCurrentQuestion();
        GameEvents.lesson = 0;
        GameEvents.questionNumber = 4;
        ValnoviaTrivia.midlet.setCurrentQuestion();
        RecordStore store = RecordStore.openRecordStore("triviadatabase", true);
        // Lesson 0 is written twice and lesson 1 once, giving two records, so a later write for a
        // lesson replaces its earlier one.
        assertEquals(2, store.getNumRecords());
        store.closeRecordStore();
        // The field is changed first, so the 4 can only come from the store, as the last value
        // saved for lesson 0.
        GameEvents.questionNumber = 1;
        assertEquals(4, GameEvents.loadProgress());
    }

    @Test
    public void questionFileGivesTheLineForANumberAndNothingPastTheEnd() {
        GameEvents events = new GameEvents();
        GameEvents.questionNumber = 2;
        events.loadQuestion();
        // The file holds five questions: number 2 gives its line with tags, and number 6, past the
        // end, gives only a newline.
        assertEquals(5, GameEvents.lastQuestionNumber);
        assertTrue(GameEvents.questionText.startsWith("\n<qn=2><q>" + Q2 + "<o>"));
        GameEvents.questionNumber = 6;
        events.loadQuestion();
        assertEquals("\n", GameEvents.questionText);
    }
}
