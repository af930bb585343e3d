/*
 * Builds the menu screen as a column: a list of three entries with icons, over a message page. The
 * menu is the list's own action handler, so perform picks an action from the list's selected
 * index. Help and About use listeners that share the message page. The screen also gets an Exit
 * option through a focus listener, and a right soft-key command run by a score refresh listener.
 */
package com.valnovia.trivia;

import java.io.IOException;
import java.util.Vector;

import unnamed.BorderLayout;
import unnamed.BoxLayout;
import unnamed.Context;
import unnamed.EventQueue;
import unnamed.Image;
import unnamed.LinkHandler;
import unnamed.ListView;
import unnamed.Option;
import unnamed.Page;
import unnamed.Task;

/**
 * The main menu: Play starts the quiz, Help and About show their text below the list.
 */
final class MainMenu implements LinkHandler {
    EventQueue rootScreen;
    ListView mainButtons;
    private final MessageShowListener help;
    private final MessageShowListener about;

    MainMenu() {
        rootScreen = new EventQueue();
        rootScreen.setLayout(new BoxLayout(2));
        Vector items = new Vector();
        items.addElement(new MenuItem(this, "Play", icon("/play.png")));
        items.addElement(new MenuItem(this, "Help", icon("/help.png")));
        items.addElement(new MenuItem(this, "About", icon("/about.png")));
        mainButtons = new ListView(items);
        mainButtons.setRenderer(new ChoiceRenderer(this));
        mainButtons.addActionListener(this);
        rootScreen.addComponent(mainButtons);
        Page messagePage = new Page(new BorderLayout());
        rootScreen.addComponent(messagePage);
        // Help and About are both given the one message page under the list, so their texts go to
        // the same place.
        help = new MessageShowListener(this, messagePage,
            "Answer each question before the bar runs out. Skip moves on to the next one.");
        about = new MessageShowListener(this, messagePage, "Valnovia Trivia 1.0");
        Option exit = new Option("Exit");
        exit.addActionListener(new QuitListener(this));
        rootScreen.addFocusListener(new ComponentInitListener(this, exit));
        rootScreen.setCommand(new Task("Top", 1));
        rootScreen.setListener(new ScoreRefreshListener(this));
        rootScreen.show();
    }

    /**
     * Builds the path from the image folder, so "/play.png" becomes "/images/play.png". If loading
     * fails, it prints the trace and returns null, and the entry is then built without an icon.
     */
    private static Image icon(String name) {
        try {
            return Image.createImage(ValnoviaTrivia.folder + name);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Runs the chosen entry.
     */
    public final void perform(Context context) {
        // Index 0 starts a new game and 1 shows help. Any other index, 2 included, shows About.
        switch (mainButtons.getSelectedIndex()) {
            case 0:
                new GameState();
                break;
            case 1:
                help.perform(context);
                break;
            default:
                about.perform(context);
        }
    }

    /**
     * Moves the page's children to their new places.
     */
    static void animateMove(MainMenu menu, Page page) {
        page.animateLayout(300);
    }
}
