/*
 * Serves as the MIDlet entry point. The first startApp builds a GameScreen, shows it and starts
 * it, while later calls, such as a resume, re-show whatever screen is current. destroyApp only
 * drops the canvas reference, and exitApp asks the platform to end the application.
 */
package code;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

/**
 * 游戏入口类
 */
public class GameMIDlet extends MIDlet {

    public GameScreen canvas;

    public final void startApp() throws MIDletStateChangeException {
        final Display display = Display.getDisplay(GameMIDlet.this);
        final Displayable current = display.getCurrent();
        if (current == null) {
            canvas = new GameScreen(this);
            Display.getDisplay(this).setCurrent(canvas);
            canvas.start();
        } else {
            Display.getDisplay(this).setCurrent(current);
        }

    }

    public final void pauseApp() {
    }

    public final void destroyApp(boolean unconditional) throws MIDletStateChangeException {
        canvas = null;
    }

    public final void exitApp() {
        notifyDestroyed();
    }
}
