/*
 * Drives the menu through the headless phone. Each test starts a fresh MIDlet, sends keys through
 * Phone and reads the canvas's mode and page fields once the event thread has handled those keys.
 * The right soft key turns the help and about pages and wraps round. The left soft key returns to
 * the menu, and going up from the first item wraps to exit.
 */
package code;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;
import org.microemu.MIDletBridge;

import static code.Phone.DOWN;
import static code.Phone.FIRE;
import static code.Phone.LEFT_SOFT;
import static code.Phone.RIGHT_SOFT;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

/**
 * The MIDlet starts on the menu, which opens help and about, and exits.
 */
public class MenuTest {

    @Test
    public void helpTurnsAllSixPagesAndGoesBack() throws Exception {
        final GameScreen screen = Phone.start().canvas;
        assertEquals(GameScreen.MENU, screen.mode);
        // Number key 8 maps to DOWN in actionOf, which moves from item 0 to help at item 1. The
        // left soft key confirms, and selectMenu resets the page to 0.
        Phone.press(Canvas.KEY_NUM8, LEFT_SOFT);
        assertEquals(GameScreen.HELP, screen.mode);
        for (int page = 0; page < 6; page++) {
            assertEquals(page, screen.helpScreen.page);
            Phone.press(RIGHT_SOFT);
        }
        assertEquals("after 6/6 comes 1/6", 0, screen.helpScreen.page);
        Phone.press(LEFT_SOFT);
        assertEquals(GameScreen.MENU, screen.mode);
    }

    @Test
    public void aboutHasTwoPages() throws Exception {
        final GameScreen screen = Phone.start().canvas;
        Phone.press(DOWN, DOWN, FIRE);
        assertEquals(GameScreen.ABOUT, screen.mode);
        Phone.press(RIGHT_SOFT);
        assertEquals(1, screen.helpScreen.infoPage);
        Phone.press(RIGHT_SOFT);
        assertEquals(0, screen.helpScreen.infoPage);
        Phone.press(LEFT_SOFT);
        assertEquals(GameScreen.MENU, screen.mode);
    }

    @Test
    public void upFromTheTopWrapsToExitWhichDestroysTheMIDlet() throws Exception {
        final GameMIDlet midlet = Phone.start();
        final GameScreen screen = midlet.canvas;
        // Number key 2 maps to UP, and move gives (0 + 4 - 1) % 4 = 3.
        Phone.press(Canvas.KEY_NUM2);
        assertEquals("exit", 3, screen.menuIndex);
        // Number key 5 maps to FIRE, which confirms exit: selectMenu clears running and calls
        // exitApp, so the test polls until the current MIDlet has changed.
        Phone.display().keyPressed(Canvas.KEY_NUM5);
        Phone.waitFor("the MIDlet to be destroyed", () -> MIDletBridge.getCurrentMIDlet() != midlet);
        assertFalse("the loop ends", screen.running);
    }

    @Test
    public void resumeKeepsTheSameScreen() throws Exception {
        final GameMIDlet midlet = Phone.start();
        final GameScreen screen = midlet.canvas;
        midlet.pauseApp();
        MIDletBridge.getMIDletAccess(midlet).startApp();
        assertSame(screen, midlet.canvas);
        assertSame(screen, Phone.display().getCurrent());
    }
}
