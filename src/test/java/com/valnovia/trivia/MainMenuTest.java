/*
 * Checks the main menu reached by skipping registration: moving the selection in its list, showing
 * help and about text beside it, going back with the right soft key, how the cell renderer colours
 * entries, and starting a quiz with Play.
 */
package com.valnovia.trivia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import unnamed.ListView;
import unnamed.Node;
import unnamed.Page;

@RunWith(Phone.class)
public class MainMenuTest {
    private static final String HELP = "Answer each question before the bar runs out. Skip moves on to the next one.";

    private ListView list;
    private Page messages;

    /**
     * Opens the main menu by skipping the registration.
     */
    @Before
    public void menu() {
        Phone.menu();
        // The content pane holds the list as its first node and the page for help and about text
        // as its second.
        list = (ListView) Phone.screen().getContentPane().getNode(0);
        messages = (Page) Phone.screen().getContentPane().getNode(1);
    }

    @Test
    public void entriesAreTitledAndSelectedWithinTheList() {
        assertEquals("Play", Phone.screen().getText());
        assertEquals("Play", list.getSelection().getLabel());
        // Up on the first entry leaves the selection at 0; three downs then reach About while the
        // screen title stays Play.
        Phone.key(Phone.UP);
        assertEquals(0, list.getSelectedIndex());
        Phone.keys(new int[]{Phone.DOWN, Phone.DOWN, Phone.DOWN});
        assertEquals("About", list.getSelection().getLabel());
        assertEquals("Play", Phone.screen().getText());
    }

    @Test
    public void helpAndAboutShowTheirTextInPlace() {
        // Tapping the list's middle selects Help. The help text's frame, read once the tap has
        // been handled, must equal a fresh layout's, so the moving animation ends on the laid-out
        // place.
        Phone.tap(list);
        assertEquals("Help", list.getSelection().getLabel());
        Node help = Phone.find(HELP);
        assertNotNull(help);
        int[] animated = new int[]{help.getX(), help.getY(), help.getWidth(), help.getHeight()};
        Phone.screen().layout();
        assertEquals(help.getX(), animated[0]);
        assertEquals(help.getY(), animated[1]);
        assertEquals(help.getWidth(), animated[2]);
        assertEquals(help.getHeight(), animated[3]);
        assertSame(messages, help.getPage());

        Phone.keys(new int[]{Phone.DOWN, Phone.FIRE});
        // About replaces the help text, leaving a single node in the page.
        assertEquals(1, messages.getNodeCount());
        assertNotNull(Phone.find("Valnovia Trivia 1.0"));
        assertNull(Phone.find(HELP));
    }

    @Test
    public void rightSoftKeyGoesBackToTheFirstEntry() {
        Phone.keys(new int[]{Phone.DOWN, Phone.DOWN, Phone.RIGHT_SOFT});
        assertEquals(0, list.getSelectedIndex());
        assertEquals("Play", Phone.screen().getText());
    }

    @Test
    public void rendererDarkensOnlyTheSelectedEntryOfTheFocusedList() {
        ChoiceRenderer renderer = new ChoiceRenderer(null);
        Object play = list.getSelection();
        // The later calls restyle this same cell, so its second node is black only for a selected
        // entry of a focused list, and 0x999999 otherwise.
        Page cell = (Page) renderer.getListCellComponent(list, play, 0, true);
        assertEquals(0x000000, cell.getNode(1).getStyle().getFgColor());
        renderer.getListCellComponent(list, play, 0, false);
        assertEquals(0x999999, cell.getNode(1).getStyle().getFgColor());
        list.setFocus(false);
        renderer.getListCellComponent(list, play, 0, true);
        assertEquals(0x999999, cell.getNode(1).getStyle().getFgColor());
    }

    @Test
    public void playStartsTheQuiz() {
        Phone.key(Phone.FIRE);
        assertNotNull(Phone.find("What is the capital city of France?"));
    }
}
