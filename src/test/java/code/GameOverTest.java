package code;

import org.junit.Test;

import static code.Phone.DOWN;
import static code.Phone.FIRE;
import static org.junit.Assert.assertEquals;

/**
 * The role's death shows the game over; an SMS continues play, or the menu ends it.
 */
public class GameOverTest {

    /**
     * Starts a stage and lets the role take a deadly hit; its own code plays the death out.
     */
    static GameScreen dead() throws InterruptedException {
        final GameScreen screen = Phone.play(1);
        screen.playerInvincible = true;
        GameActor.hp = 0;
        GameActor.busy = true;
        GameActor.tick = 0;
        GameActor.state = 8;
        Phone.waitFor("the game over", () -> screen.mode == GameScreen.GAME_OVER);
        return screen;
    }

    @Test
    public void anUnpaidSmsSaysItFailedAndTheMenuEndsTheGame() throws Exception {
        final GameScreen screen = dead();
        Phone.press(FIRE);
        assertEquals(GameScreen.GAME_OVER, screen.mode);
        assertEquals("\u53d1\u9001\u5931\u8d25", screen.smsResult);
        assertEquals(0, GameActor.hp);
        Phone.press(DOWN, FIRE);
        assertEquals(GameScreen.MENU, screen.mode);
    }

    @Test
    public void aPaidSmsRevivesTheRoleWhereItFell() throws Exception {
        final GameScreen screen = dead();
        final int x = GameActor.posX, y = GameActor.posY, frames = screen.stageFrames;
        org.microemu.cldc.sms.Connection.paid = true;
        try {
            Phone.press(FIRE);
        } finally {
            org.microemu.cldc.sms.Connection.paid = false;
        }
        assertEquals(GameScreen.PLAY, screen.mode);
        assertEquals(100, GameActor.hp);
        assertEquals(0, GameActor.state);
        assertEquals(x, GameActor.posX);
        assertEquals(y, GameActor.posY);
        Phone.waitFor("play to go on", () -> screen.stageFrames > frames);
    }
}
