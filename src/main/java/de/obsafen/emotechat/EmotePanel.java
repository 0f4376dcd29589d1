/*
 * Shows a scrollable grid of emote buttons, four columns by four visible rows, with up and down
 * buttons below when more rows exist. It owns no screen: buttons go through the addWidget and
 * removeWidget callbacks. Every change of position, open flag or scroll calls rebuild, which
 * removes all current buttons and lays them out again. A clicked symbol is passed to
 * onEmoteClicked.
 */
package de.obsafen.emotechat;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

public class EmotePanel {
    private static final int COLS = 4;
    private static final int ROWS_VISIBLE = 4;
    private static final int CELL = 20;
    private static final int GAP = 2;

    private final List<String> emotes;
    private final Consumer<String> onEmoteClicked;
    /**
     * Buttons currently handed to addWidget. rebuild removes exactly these before adding new ones,
     * so repeated rebuilds leave no duplicates.
     */
    private final List<Button> activeButtons = new ArrayList<>();
    private final Consumer<Button> addWidget;
    private final Consumer<Button> removeWidget;

    private int x;
    private int y;
    /**
     * Index of the first visible row, kept between 0 and maxOffset by scroll.
     */
    private int scrollOffsetRows = 0;
    private boolean open = false;

    public EmotePanel(int x, int y, List<String> emotes, Consumer<String> onEmoteClicked,
                      Consumer<Button> addWidget, Consumer<Button> removeWidget) {
        this.x = x;
        this.y = y;
        this.emotes = emotes;
        this.onEmoteClicked = onEmoteClicked;
        this.addWidget = addWidget;
        this.removeWidget = removeWidget;
    }

    public void setX(int x) {
        this.x = x;
        rebuild();
    }

    public void setY(int y) {
        this.y = y;
        rebuild();
    }

    public int getWidth() {
        // Four cells, with a gap on each side and between them: 4*20 + 5*2 = 90.
        return COLS * CELL + GAP * (COLS + 1);
    }

    public int getHeight() {
        // Grid height 4*20 + 5*2 = 90, plus one scroll-button row and a gap, for 112 in total.
        return ROWS_VISIBLE * CELL + GAP * (ROWS_VISIBLE + 1) + CELL + GAP;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
        rebuild();
    }

    private int maxOffset() {
        // Rows needed, at least one, minus the visible rows: 10 emotes need 3 rows, giving offset
        // 0; 20 emotes need 5, giving offset 1.
        int fullRows = Math.max(1, (int) Math.ceil(emotes.size() / (double) COLS));
        return Math.max(0, fullRows - ROWS_VISIBLE);
    }

    private void scroll(int delta) {
        scrollOffsetRows += delta;
        if (scrollOffsetRows < 0) scrollOffsetRows = 0;
        if (scrollOffsetRows > maxOffset()) scrollOffsetRows = maxOffset();
        rebuild();
    }

    public void rebuild() {
        for (Button b : activeButtons) removeWidget.accept(b);
        activeButtons.clear();

        // A closed panel stops right after the removal, so closing hides every button.
        if (!open) return;

        // Shows at most 16 emotes from the first visible row on; offset 1 with 20 emotes shows
        // indices 4 through 19.
        int firstIndex = scrollOffsetRows * COLS;
        int lastIndex = Math.min(emotes.size(), firstIndex + COLS * ROWS_VISIBLE);

        for (int i = firstIndex; i < lastIndex; i++) {
            String symbol = emotes.get(i);
            int localIndex = i - firstIndex;
            int col = localIndex % COLS;
            int row = localIndex / COLS;

            int bx = x + GAP + col * (CELL + GAP);
            int by = y + GAP + row * (CELL + GAP);

            // Each button keeps its own symbol for the click callback.
            Button button = Button.builder(
                    Component.literal(symbol),
                    btn -> onEmoteClicked.accept(symbol)
            ).bounds(bx, by, CELL, CELL).build();

            activeButtons.add(button);
            addWidget.accept(button);
        }

        // Scroll buttons appear only when some rows are hidden. They sit at y + 90, just below the
        // grid and inside the 112-pixel height.
        if (maxOffset() > 0) {
            int scrollRowY = y + ROWS_VISIBLE * CELL + GAP * ROWS_VISIBLE + GAP;

            Button up = Button.builder(Component.literal("^"), btn -> scroll(-1))
                    .bounds(x + GAP, scrollRowY, CELL, CELL).build();
            Button down = Button.builder(Component.literal("v"), btn -> scroll(1))
                    .bounds(x + GAP + CELL + GAP, scrollRowY, CELL, CELL).build();

            activeButtons.add(up);
            activeButtons.add(down);
            addWidget.accept(up);
            addWidget.accept(down);
        }
    }
}
