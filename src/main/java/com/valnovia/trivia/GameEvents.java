/*
 * Holds quiz progress in public static fields that the question screen reads and changes.
 * loadQuestion streams the resource "/chapter/lesson.txt" line by line until it meets the line
 * tagged "<qn=N>" for the current question, and it reads the last question number from the file's
 * first line. loadProgress looks up the saved question number for the current chapter and lesson
 * in the "triviadatabase" record store. resetState returns the counters to their start values.
 */
package com.valnovia.trivia;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreNotOpenException;

public final class GameEvents {

    public static byte chapter = 0;
    public static byte lesson = 0;
    public static short questionNumber = 1;
    public static String questionText = null;
    public static short totalQuestions = 0;
    public static short correctCount = 0;
    public static short wrongCount = 0;
    public static short skippedCount = 0;
    /**
     * Set from loadProgress's result, and set to -1 once the quiz is over; the answer screen adds
     * its closing remark only at -1.
     */
    public static short quizStatus = 0;
    public static boolean finished = false;
    /**
     * Stays -1 until loadQuestion parses the first line of a question file.
     */
    public static int lastQuestionNumber = -1;

    /**
     * Reads the current lesson's question file up to the line of the current
     * question and keeps that line in questionText. The number after the last
     * '=' of the file's first line is taken as the last question number.
     */
    public final void loadQuestion() {
        // Once the finished flag is set, a saved progress equal to the current question marks the
        // quiz as ended.
        if (quizStatus == questionNumber) {
            if (finished) {
                quizStatus = -1;
            }
        }
        StringBuffer questionBuffer = new StringBuffer();
        try {
            // For example, chapter 2 and lesson 3 read "/2/3.txt".
            InputStream istrm = getClass().getResourceAsStream("/"
                    + chapter + "/" + lesson + ".txt");
            int readInput;
            // searching for the question in the resource file
            String qnNo = "<qn=" + questionNumber + ">", qVal;
            int start0 = -1;
            while ((readInput = istrm.read()) != -1) {

                // Bytes are cast to char one at a time. Because the newline is appended after the
                // buffer is cleared, every line after the first starts with '\n'.
                if ((char) readInput == '\n' && questionBuffer.length() > 0) {

                    String tempBuff = questionBuffer.toString();
                    // On a match the loop stops with that line, minus its trailing newline, left
                    // in the buffer. If no line matches, the buffer keeps what remains at end of
                    // file; for a file that ends in a newline, that is just "\n".
                    if (tempBuff.indexOf(qnNo) != -1) {
                        break;
                    }

                    // Runs only for the first line, unless that line already matched. A first line
                    // ending in "=12" sets lastQuestionNumber to 12.
                    if (start0 == -1) {
                        start0 = 1;
                        tempBuff = questionBuffer.toString();
                        tempBuff = tempBuff.trim();
                        //check the last question number
                        qVal = tempBuff.substring(tempBuff.lastIndexOf('=') + 1);
                        lastQuestionNumber = Integer.parseInt(qVal);
                    }

                    questionBuffer.delete(0, questionBuffer.length());
                }

                questionBuffer.append((char) readInput);
            }
            istrm.close();

        } catch (IOException ioe) {
            ioe.printStackTrace();
        }
        questionText = questionBuffer.toString();
    }

    /**
     * Looks up the saved question number of the current chapter and lesson
     * in the RMS and returns the question number.
     */
    public static short loadProgress() {
        RecordStore store = null;
        try {
            store = RecordStore.openRecordStore("triviadatabase", true);
            if (store.getNumRecords() > 0) {
                // With no filter or comparator, records come back in an order RMS chooses, and the
                // first record that matches is used.
                RecordEnumeration recEnum = store.enumerateRecords(null, null, false);
                while (recEnum.hasNextElement()) {
                    String storedVal = new String(recEnum.nextRecord());
                    // A record reads as text "chapter!!lesson||question@@…"; for example
                    // "2!!3||7@@" gives chapter 2, lesson 3 and question 7.
                    byte storedChapter = (byte) Integer.parseInt(storedVal.substring(0, storedVal.indexOf("!!")));
                    byte storedLesson = (byte) Integer.parseInt(storedVal.substring(storedVal.indexOf("!!") + 2, storedVal.indexOf("||")));
                    short storedQuestionVal = (short) Integer.parseInt(storedVal.substring(storedVal.indexOf("||") + 2, storedVal.indexOf("@@")));
                    if (storedChapter == chapter && storedLesson == GameEvents.lesson) {
                        questionNumber = storedQuestionVal;
                        break;
                    }
                }
            }
        } catch (RecordStoreException rse) {
            rse.printStackTrace();
        } finally {
            // The store is closed whether or not the lookup succeeded. If no record matches,
            // questionNumber keeps its current value and that value is returned.
            try {
                if (store != null) {
                    store.closeRecordStore();
                }
            } catch (RecordStoreNotOpenException e) {
                e.printStackTrace();
            } catch (RecordStoreException e) {
                e.printStackTrace();
            }

        }
        return questionNumber;
    }

    /**
     * Leaves lesson and lastQuestionNumber untouched.
     */
    public static void resetState() {
        chapter = 0;
        questionNumber = 1;
        questionText = null;
        totalQuestions = 0;
        correctCount = 0;
        wrongCount = 0;
        skippedCount = 0;
        quizStatus = 0;
        finished = false;
    }
}
