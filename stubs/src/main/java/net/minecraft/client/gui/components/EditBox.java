// Stand-in for the game's text field: a value and a cursor, typed text goes in at the cursor.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public class EditBox extends AbstractWidget {
    private String value = "";
    private int cursor;

    public EditBox(int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
    }

    public String getValue() { return value; }

    public void setValue(String value) {
        this.value = value;
        cursor = value.length();
    }

    public int getCursorPosition() { return cursor; }

    public void setCursorPosition(int position) {
        cursor = Math.max(0, Math.min(position, value.length()));
    }

    /**
     * No max-length cap or character filter, unlike the game's field, which caps text at 32 by
     * default.
     */
    public void insertText(String text) {
        int at = cursor;
        setValue(value.substring(0, at) + text + value.substring(at));
        cursor = at + text.length();
    }

    @Override
    public String toString() {
        return super.toString() + " \"" + value + "\" cursor " + cursor + (focused ? " focused" : "");
    }
}
