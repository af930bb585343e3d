/*
 * Builds one reusable list row and refills it for every item drawn. The constructor lays out an
 * icon label, a text label and an arrow label as West, Center and East, and getListCellComponent
 * writes each MenuItem's text and icon into that same instance. A separate half-transparent label
 * is handed out as the focus highlight.
 */
package com.valnovia.trivia;

import java.io.IOException;

import unnamed.BorderLayout;
import unnamed.CellRenderer;
import unnamed.Image;
import unnamed.Label;
import unnamed.ListView;
import unnamed.Node;
import unnamed.Page;

/** Renders list items. */
final class ChoiceRenderer extends Page implements CellRenderer {

    private Label textLabel;
    private Label iconLabel;
    private Label focusLabel;
    private Label arrowLabel;

    public ChoiceRenderer(MainMenu menu) {
        // Create empty list cell and focus components.
        textLabel = new Label("");
        iconLabel = new Label("");
        focusLabel = new Label("");
        arrowLabel = new Label("");

        // Add list cell component to panel.
        setLayout(new BorderLayout());
        add("West", iconLabel);
        textLabel.getStyle().setBgTransparency(0);
        iconLabel.getStyle().setBgTransparency(0);
        focusLabel.getStyle().setBgTransparency(150);
        add("Center", textLabel);
        try {
            // The arrow image comes from ValnoviaTrivia.folder; if it cannot be read, the trace is
            // printed and the arrow label stays without an icon.
            arrowLabel.setIcon(Image.createImage(ValnoviaTrivia.folder + "/arrow.png"));
        } catch (IOException e) {
            e.printStackTrace();
        }
        add("East", arrowLabel);

        // Configure list cell component.
        setUIID("ListRenderer");

        // Configure focus component.
        focusLabel.setUIID("ListRendererFocus");
        focusLabel.setFocus(true);
    }

    /**
     * Returns this same object for every row, so colour, text and icon are all set on each call;
     * otherwise values from the previously drawn row would show through. The value must be a
     * MenuItem, or the cast throws.
     */
    public final Node getListCellComponent(
            ListView list, Object value, int index, boolean isSelected) {

        MenuItem menuItemData = (MenuItem) value;

        // Set colors according to selection and list focus state.
        if (isSelected && list.hasFocus()) {
            // Black only when the row is selected and the list itself has focus; a selected row in
            // an unfocused list stays grey.
            textLabel.getStyle().setFgColor(0x000000);
        } else {
            textLabel.getStyle().setFgColor(0x999999);
        }

        // Set text and icon.
        textLabel.setText(menuItemData.getText());
        iconLabel.setIcon(menuItemData.getIcon());

        return this;
    }

    public final Node getFocusComponent() {
        return focusLabel;
    }
}
