/*
 * Plays stage 0 in the headless phone and checks what the game loop does with keys: walking,
 * hitting a monster, the combo and special moves, breaking a jar, the boss's arrival and pausing.
 * Most tests make the role invincible and set fields such as killCount or a monster's place
 * directly. Because updates run on the loop's own thread once per 80 ms frame, the tests then poll
 * with Phone.waitFor. The scene helper takes a snapshot of positions so that a paused stage can be
 * compared over time.
 */
package code;

import java.util.HashSet;
import java.util.Set;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;
import org.microemu.DisplayAccess;

import static code.Phone.FIRE;
import static code.Phone.LEFT_SOFT;
import static code.Phone.RIGHT_SOFT;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * A stage played with the role, its monsters, jars and boss, and pause.
 */
public class PlayTest {

    /**
     * These are raw key codes for left and right; they are not number keys, so actionOf passes
     * them to getGameAction.
     */
    static final int LEFT = -3, RIGHT = -4;

    /**
     * Puts a monster 50 px below the role, which faces down at the start, in reach of its attack.
     */
    static Monster monsterBelow(GameScreen screen) {
        final Monster monster = screen.monsters[0];
        monster.posX = GameActor.posX;
        monster.posY = GameActor.posY + 50;
        monster.state = 0;
        return monster;
    }

    @Test
    public void aStageStartsWithItsMapTheRoleAndItsMonsters() throws Exception {
        final GameScreen screen = Phone.play(2);
        assertEquals(GameScreen.PLAY, screen.mode);
        assertEquals(2, screen.roleIndex);
        assertEquals(20, GameMap.mapCols);
        assertEquals(0, screen.killCount);
        assertNull(screen.boss);
        // Stage 0's row {1, 2, 4, 6} names monster kinds 1 and 2, so startStage makes four
        // monsters of kind stageTable[0][i % 2]: 1, 2, 1, 2. The boss stays null until six kills.
        assertEquals(4, screen.monsters.length);
        for (int i = 0; i < 4; i++) {
            assertEquals("kinds 1 and 2", i % 2 + 1, screen.monsters[i].kind);
        }
    }

    @Test
    public void aHeldDirectionWalksAndLettingGoStops() throws Exception {
        final GameScreen screen = Phone.play(1);
        screen.playerInvincible = true;
        final int x = GameActor.posX;
        final DisplayAccess display = Phone.display();
        // The key is pressed, never repeated, and held, so the walk comes from the held key alone.
        display.keyPressed(LEFT);
        Phone.waitFor("walking left", () -> GameActor.posX <= x - 30);
        display.keyReleased(LEFT);
        Phone.waitFor("the stop", () -> GameActor.state == 0);
        final int stopped = GameActor.posX;
        Thread.sleep(5 * GameScreen.FRAME_MILLIS);
        assertEquals(stopped, GameActor.posX);
    }

    @Test
    public void fireBesideAMonsterTakesItsHealth() throws Exception {
        final GameScreen screen = Phone.play(1);
        screen.playerInvincible = true;
        final Monster monster = monsterBelow(screen);
        final int health = monster.health;
        Phone.press(FIRE);
        Phone.waitFor("the hit", () -> monster.health < health);
    }

    @Test
    public void fireHeldPlaysTheComboThreeAndNineTheSpecialsSevenTheSuperMove() throws Exception {
        final GameScreen screen = Phone.play(1);
        screen.playerInvincible = true;
        final DisplayAccess display = Phone.display();
        final Set<Integer> states = new HashSet<Integer>();
        // Each keyRepeated goes to control, and a FIRE while the role is not busy readies the next
        // combo step. The loop gives up after 100 tries of 30 ms each.
        display.keyPressed(FIRE);
        for (int i = 0; i < 100 && states.size() < 3; i++) {
            display.keyRepeated(FIRE);
            Thread.sleep(30);
            if (GameActor.state >= 5) {
                states.add((int) GameActor.state);
            }
        }
        display.keyReleased(FIRE);
        assertEquals("combo steps 5, 6 and 7", 3, states.size());
        Phone.waitFor("the combo to end", () -> !GameActor.busy);
        // actionOf does not map number keys 3, 9 and 7, so handleKey gets their raw codes.
        Phone.press(Canvas.KEY_NUM3);
        assertEquals(2, GameActor.state);
        Phone.waitFor("the special to end", () -> !GameActor.busy);
        Phone.press(Canvas.KEY_NUM9);
        assertEquals(3, GameActor.state);
        assertTrue("the slash", GameActor.slashActive);
        Phone.waitFor("the special to end", () -> !GameActor.busy);
        Phone.press(Canvas.KEY_NUM7);
        assertTrue("the cut-in", GameActor.specialActive);
        Phone.waitFor("the cut-in to end", () -> !GameActor.specialActive);
        assertEquals("the rush", 4, GameActor.state);
        assertEquals(0, GameActor.power);
    }

    @Test
    public void anAttackBesideAJarBreaksItAndDropsAnItemThere() throws Exception {
        final GameScreen screen = Phone.play(1);
        screen.playerInvincible = true;
        Phone.press(RIGHT);
        Phone.waitFor("the step to end", () -> GameActor.state == 0);
        Phone.press(FIRE);
        // The jar sits in layer 0 at row 5, column 6, two columns right of the start cell (column
        // 4, row 5). The drop lands at the cell's top-left corner: 6 × 24 = 144 and 5 × 24 = 120.
        Phone.waitFor("the jar to break", () -> GameMap.mapData[0][5][6] == 14);
        assertTrue(screen.jarDrop.dropActive);
        assertEquals(6 * 24, screen.jarDrop.dropX);
        assertEquals(5 * 24, screen.jarDrop.dropY);
    }

    @Test
    public void theBossComesAfterTheSixthKill() throws Exception {
        final GameScreen screen = Phone.play(2);
        screen.playerInvincible = true;
        // With five kills and a monster at one health, one hit makes six, which is
        // stageTable[0][3]. update then creates the boss with type stageTable[0][2] = 4.
        screen.killCount = 5;
        final Monster monster = monsterBelow(screen);
        monster.health = 1;
        Phone.press(FIRE);
        Phone.waitFor("the kill", () -> screen.killCount == 6);
        Phone.waitFor("the boss", () -> screen.boss != null && screen.boss.spawnState == 1);
        assertEquals(4, screen.boss.type);
    }

    @Test
    public void pauseHoldsTheSceneResumeGoesOnAndTheMenuEndsTheStage() throws Exception {
        final GameScreen screen = Phone.play(1);
        screen.killCount = 6;
        Phone.waitFor("the boss", () -> screen.boss != null && screen.boss.spawnState == 1);
        // While paused, the loop neither updates nor repaints, so the frame count and all
        // positions must stay the same.
        Phone.press(RIGHT_SOFT);
        final int[] scene = scene(screen);
        Thread.sleep(5 * GameScreen.FRAME_MILLIS);
        assertArrayEquals(scene, scene(screen));
        Phone.press(LEFT_SOFT);
        Phone.waitFor("play to go on", () -> screen.stageFrames > scene[0]);
        // The first right soft key pauses again; the second, pressed while paused, releases the
        // map images and returns to the menu.
        Phone.press(RIGHT_SOFT, RIGHT_SOFT);
        assertEquals(GameScreen.MENU, screen.mode);
    }

    /**
     * Requires a boss. The layout is frames, the role's x and y, the boss's x and y, then the x
     * and y of each monster.
     */
    static int[] scene(GameScreen screen) {
        final int[] scene = new int[5 + 2 * screen.monsters.length];
        scene[0] = screen.stageFrames;
        scene[1] = GameActor.posX;
        scene[2] = GameActor.posY;
        scene[3] = screen.boss.posX;
        scene[4] = screen.boss.posY;
        for (int i = 0; i < screen.monsters.length; i++) {
            scene[5 + 2 * i] = screen.monsters[i].posX;
            scene[6 + 2 * i] = screen.monsters[i].posY;
        }
        return scene;
    }
}
