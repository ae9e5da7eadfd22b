/*
 * Checks that the sprite and map resources come out right through GameScreen and GameMap. Attack
 * areas are hit-tested for the role and the monsters. Each of the four maps is loaded and checked
 * for size, walls, start floor, tile art and free spawn cells. One painted frame is sampled at the
 * role, a monster and the floor.
 */
package code;

import org.junit.Test;

import static code.Phone.RIGHT_SOFT;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The sprite sets, maps and art in the resources, as GameScreen draws and hit-tests them.
 */
public class SpriteTest {

    @Test
    public void attackAreasLieOnTheFacingSideOfHitFramesAlone() throws Exception {
        // Phone.play gives a screen already in play, here with role 1, as the hit-test comments
        // below assume.
        final GameScreen screen = Phone.play(1);
        // A body 50 px above the feet at (100, 100), and one 50 px to the right: {x, y, w, h}.
        final int[] above = {89, 14, 22, 20};
        // Boxes are {x, y, w, h}: above spans x 89–110 and y 14–33, centred on the feet's x of
        // 100; right spans x 139–160, centred 50 px further right at 150.
        final int[] right = {139, 64, 22, 20};
        // Role 1: id 4 attacks upwards, id 7 to the right; id 0 walks and has no area.
        assertTrue(screen.hitTestRole(4, 0, 100, 100, above));
        // The upward attack must miss a box to its side, so the area covers only the facing side.
        assertFalse(screen.hitTestRole(4, 0, 100, 100, right));
        assertTrue(screen.hitTestRole(7, 3, 100, 100, right));
        assertFalse(screen.hitTestRole(0, 0, 100, 100, above));
        // The monsters (the opponents in stage 0): id 8 swings up, id 11 right; id 12 is hurt.
        assertTrue(screen.hitTestOpponent(8, 1, 100, 100, above));
        // The same id and frame hit right but not above, so the direction comes from the id.
        assertFalse(screen.hitTestOpponent(11, 1, 100, 100, above));
        assertTrue(screen.hitTestOpponent(11, 1, 100, 100, right));
        assertFalse(screen.hitTestOpponent(12, 0, 100, 100, right));
    }

    @Test
    public void everyMapScrollsHasFloorAtTheStartJarsAndFreeCellsRoundTheView() throws Exception {
        final GameScreen screen = Phone.play(1);
        Phone.press(RIGHT_SOFT);
        // Maps 0 to 3 are each loaded into the shared static GameMap fields, which the loop then
        // reads.
        for (int n = 0; n < 4; n++) {
            final GameMap map = new GameMap();
            map.loadMap(n);
            assertTrue("bigger than the 8x9 view", GameMap.mapCols > 8 && GameMap.mapRows > 9);
            // walkable is indexed by tile id, with 1 for floor; the start cell is read from layer
            // 0.
            assertEquals(1, GameMap.walkable[GameMap.mapData[0][GameScreen.START_ROW][GameScreen.START_COL]]);
            assertEquals("walled", 0, GameMap.walkable[GameMap.mapData[0][0][0]]);
            boolean jar4 = false, jar22 = false;
            for (int r = 0; r < GameMap.mapRows; r++) {
                for (int c = 0; c < GameMap.mapCols; c++) {
                    jar4 |= GameMap.mapData[0][r][c] == 4;
                    jar22 |= GameMap.mapData[0][r][c] == 22;
                    for (int layer = 0; layer < 2; layer++) {
                        final int id = GameMap.mapData[layer][r][c];
                        if (id != 0) {
                            // A non-zero id must have art in the array for its layer: tileImages
                            // for layer 0 and overlayImages for layer 1. Id 0 needs none.
                            assertNotNull((layer == 0 ? map.tileImages : map.overlayImages)[id]);
                        }
                    }
                }
            }
            assertTrue(jar4 && jar22);
            // Tiles are 24 px, so the start cell's centre is col * 24 + 12; with start column 5
            // that gives x = 132.
            GameMap.centerView(GameScreen.START_COL * 24 + 12, GameScreen.START_ROW * 24 + 12);
            for (int i = 0; i < 50; i++) {
                final int[] cell = map.findFreeCell();
                // cell is {col, row}, so the row comes first when it indexes mapData.
                assertEquals(1, GameMap.walkable[GameMap.mapData[0][cell[1]][cell[0]]]);
                // Each cell must sit one step outside the view bounds, on any of the four sides.
                assertTrue("on the ring round the view", cell[0] == GameMap.viewLeft - 1 || cell[0] == GameMap.viewRight + 1
                        || cell[1] == GameMap.viewTop - 1 || cell[1] == GameMap.viewBottom + 1);
            }
        }
    }

    @Test
    public void thePaintedStageShowsTheMapTheRoleAndAMonster() throws Exception {
        final GameScreen screen = Phone.play(2);
        Phone.press(RIGHT_SOFT);
        final Monster monster = screen.monsters[0];
        // The monster is put 50 px right of the role and 24 px below it, so their sprites do not
        // overlap.
        monster.posX = GameActor.posX + 50;
        monster.posY = GameActor.posY + 24;
        final int[] rgb = Phone.screenshot(screen);
        // The screenshot is row-major: a map point becomes pixel (y - offsetY) * width + (x -
        // offsetX). Each body is sampled 16 px above its feet.
        final int role = rgb[(GameActor.posY - 16 - GameMap.offsetY) * screen.screenWidth + GameActor.posX - GameMap.offsetX];
        final int foe = rgb[(monster.posY - 16 - GameMap.offsetY) * screen.screenWidth + monster.posX - GameMap.offsetX];
        final int floor = rgb[(GameActor.posY - 50 - GameMap.offsetY) * screen.screenWidth + GameActor.posX - GameMap.offsetX];
        // Masking with 0xffffff drops the alpha byte, so only RGB is compared.
        assertEquals("role 2's body", 0x3050c0, role & 0xffffff);
        assertEquals("a monster of kind 1", 0x806000, foe & 0xffffff);
        assertEquals("the floor", 0x3c7830, floor & 0xffffff);
    }
}
