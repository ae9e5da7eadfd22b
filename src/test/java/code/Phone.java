package code;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Image;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

import static org.junit.Assert.assertTrue;

/**
 * Starts the game in MicroEmulator's headless host, in this process, and works its keys.
 */
final class Phone {

    static final int FIRE = -5, DOWN = -2, LEFT_SOFT = -6, RIGHT_SOFT = -7;
    private static GameScreen last;

    /**
     * Starts the game; the one started before stops, so that its loop leaves the shared state be.
     */
    static GameMIDlet start() throws InterruptedException {
        if (last != null) {
            last.running = false;
            Thread.sleep(3 * GameScreen.FRAME_MILLIS);
        }
        Headless.main(new String[]{"--rms", "memory", "--appclassloader", "system", "code.GameMIDlet"});
        final GameMIDlet midlet = (GameMIDlet) MIDletBridge.getCurrentMIDlet();
        last = midlet.canvas;
        return midlet;
    }

    /**
     * Starts the game and picks "start game" and the role, 1 to 3.
     */
    static GameScreen play(int role) throws InterruptedException {
        final GameScreen screen = start().canvas;
        press(FIRE);
        for (int i = 1; i < role; i++) {
            press(DOWN);
        }
        press(FIRE);
        return screen;
    }

    static DisplayAccess display() {
        return MIDletBridge.getMIDletAccess().getDisplayAccess();
    }

    /**
     * Presses and lets go of each key in turn, and waits until the phone has handled them.
     */
    static void press(int... keys) throws InterruptedException {
        final DisplayAccess display = display();
        for (int key : keys) {
            display.keyPressed(key);
            display.keyReleased(key);
        }
        settle(display);
    }

    /**
     * Waits until the phone's event thread has handled every key sent so far.
     */
    static void settle(DisplayAccess display) throws InterruptedException {
        final CountDownLatch handled = new CountDownLatch(1);
        display.getDisplay().callSerially(handled::countDown);
        assertTrue(handled.await(10, TimeUnit.SECONDS));
    }

    static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        final long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    /**
     * Paints the screen as the phone would and returns its pixels.
     */
    static int[] screenshot(GameScreen screen) {
        final Image image = Image.createImage(screen.screenWidth, screen.screenHeight);
        screen.paint(image.getGraphics());
        final int[] rgb = new int[screen.screenWidth * screen.screenHeight];
        image.getRGB(rgb, 0, screen.screenWidth, 0, 0, screen.screenWidth, screen.screenHeight);
        return rgb;
    }
}
