/*
 * Plays stages to their end and checks the outcome: grading, the result screen, the move to the
 * next stage, the final duel against a rival role, and the unlock of role 3. killBoss waits for
 * the stage's boss to appear, sets it to a dead state, then waits for the RESULT mode. The tests
 * chain these calls with key presses through Phone.
 */
package code;

import org.junit.Test;

import static code.Phone.DOWN;
import static code.Phone.FIRE;
import static code.Phone.RIGHT_SOFT;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * A stage is cleared when its boss has died, graded, and followed by the next;
 * clearing the last stage with roles 1 and 2 opens role 3.
 */
public class StageTest {

    /**
     * Lets the boss take a deadly hit; its own code plays the death out.
     */
    static void killBoss(GameScreen screen) throws InterruptedException {
        // The boss is changed only once it exists and its spawnState is 1.
        Phone.waitFor("the boss", () -> screen.boss != null && screen.boss.spawnState == 1);
        screen.boss.health = 0;
        screen.boss.frame = 0;
        screen.boss.state = 8;
        // The test blocks until the game's own code has moved the mode to RESULT.
        Phone.waitFor("the result", () -> screen.mode == GameScreen.RESULT);
    }

    @Test
    public void fasterAndMoreKillsGradeHigherAndTheDuelCountsTimeAlone() {
        // The first argument is seconds and the second is kills. At 6 kills, going from 300 to 200
        // to 100 s raises C to B to A. At 8 or 12 kills each time grades one step higher, for
        // example 300 s with 12 kills gives A.
        assertEquals('C', GameScreen.grade(300, 6, false));
        assertEquals('B', GameScreen.grade(200, 6, false));
        assertEquals('A', GameScreen.grade(200, 8, false));
        assertEquals('A', GameScreen.grade(100, 6, false));
        assertEquals('S', GameScreen.grade(100, 8, false));
        assertEquals('S', GameScreen.grade(100, 12, false));
        assertEquals('A', GameScreen.grade(300, 12, false));
        // In the duel (true) only time counts: 100 s gives S and 300 s gives B.
        assertEquals('S', GameScreen.grade(100, 0, true));
        assertEquals('B', GameScreen.grade(300, 0, true));
    }

    @Test
    public void aDeadBossShowsTheResultAndTheKeyStartsTheNextStage() throws Exception {
        final GameScreen screen = Phone.play(1);
        // Kills are set before the boss dies, so the grade is computed from 6.
        screen.killCount = 6;
        killBoss(screen);
        // The expected grade uses the real elapsed seconds, so the check does not depend on how
        // long the run took.
        assertEquals(GameScreen.grade(screen.seconds(), 6, false), screen.grade);
        Phone.press(FIRE);
        assertEquals(GameScreen.PLAY, screen.mode);
        assertEquals(1, screen.stageIndex);
        // Tile id 12 in layer 0 at the start cell shows that map 1 is now loaded.
        assertEquals("map 1's floor", 12, GameMap.mapData[0][GameScreen.START_ROW][GameScreen.START_COL]);
        assertEquals(3, screen.monsters[0].kind);
        assertEquals(4, screen.monsters[1].kind);
        // Kills are reset and boss is null again, so each stage starts fresh.
        assertEquals(0, screen.killCount);
        assertNull(screen.boss);
    }

    @Test
    public void beatingTheRivalInTheDuelClearsTheGameForTheRole() throws Exception {
        final GameScreen screen = Phone.play(1);
        screen.killCount = 6;
        killBoss(screen);
        // The test jumps straight to stage 3, the duel, which has no monsters.
        screen.startStage(3);
        assertEquals(0, screen.monsters.length);
        Phone.waitFor("the rival", () -> screen.boss != null);
        assertEquals("role 2 against role 1", 2, screen.boss.type);
        killBoss(screen);
        Phone.press(FIRE);
        assertEquals(GameScreen.CLEARED, screen.mode);
        // The array returned by cleared(0) holds 1 at index 1 once role 1 has won the game.
        assertEquals(1, screen.cleared(0)[1]);
        Phone.press(FIRE);
        assertEquals(GameScreen.MENU, screen.mode);
    }

    @Test
    public void roleThreeOpensAfterClearsWithRolesOneAndTwo() throws Exception {
        final GameScreen screen = Phone.start().canvas;
        // The keys move the choice down twice to role 3 and try to pick it; the mode stays
        // ROLE_SELECT.
        Phone.press(FIRE, DOWN, DOWN, FIRE);
        assertEquals("locked", GameScreen.ROLE_SELECT, screen.mode);
        // cleared(1) and then cleared(2) stand in for clears with roles 1 and 2; after the first
        // alone, role 3 stays locked.
        screen.cleared(1);
        // Back to the menu and in again: the choice stays on role 3.
        Phone.press(RIGHT_SOFT, FIRE, FIRE);
        assertEquals("still locked", GameScreen.ROLE_SELECT, screen.mode);
        screen.cleared(2);
        Phone.press(RIGHT_SOFT, FIRE, FIRE);
        assertEquals(GameScreen.PLAY, screen.mode);
        assertEquals(3, screen.roleIndex);
    }
}
