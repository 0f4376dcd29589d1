// Stand-in for the game's widget: bounds, label and focus, drawn as one line of text.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public abstract class AbstractWidget {
    private final int x;
    private final int y;
    private final int width;
    private final int height;
    private final Component message;
    protected boolean focused;

    protected AbstractWidget(int x, int y, int width, int height, Component message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public int getX() { return x; }

    public int getY() { return y; }

    public int getWidth() { return width; }

    public void setFocused(boolean focused) { this.focused = focused; }

    /**
     * Bounds only, on int coordinates; the game's widget takes doubles and also requires it to be
     * active and visible.
     */
    public boolean isMouseOver(int mouseX, int mouseY) {
        return mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
    }

    public void onClick(int mouseX, int mouseY) {}

    @Override
    public String toString() {
        return "[" + message.getString() + "] " + x + "," + y + " " + width + "x" + height;
    }
}
