// Stand-in for the game's screen: its widgets, focus and clicks, without drawing.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;

public class Screen {
    protected int width;
    protected int height;
    private final List<AbstractWidget> children = new ArrayList<>();
    private AbstractWidget focused;

    public void init(Minecraft client, int width, int height) {
        this.width = width;
        this.height = height;
        children.clear();
        ScreenEvents.BEFORE_INIT.listeners().forEach(l -> l.onInit(client, this, width, height));
        init();
        ScreenEvents.AFTER_INIT.listeners().forEach(l -> l.onInit(client, this, width, height));
    }

    protected void init() {}

    public List<AbstractWidget> children() { return children; }

    public AbstractWidget getFocused() { return focused; }

    public void setFocused(AbstractWidget widget) {
        if (focused != null) focused.setFocused(false);
        focused = widget;
        if (widget != null) widget.setFocused(true);
    }

    // A click may rebuild the widget list, so the loop ends at the first widget hit.
    public void click(int mouseX, int mouseY) {
        for (AbstractWidget widget : children) {
            // Hit is by bounds alone; the game asks each child's mouseClicked and focuses the
            // first that reports the click handled.
            if (widget.isMouseOver(mouseX, mouseY)) {
                setFocused(widget);
                widget.onClick(mouseX, mouseY);
                return;
            }
        }
    }
}
