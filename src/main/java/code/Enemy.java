/*
 * Runs one enemy on the map: when it spawns, how it behaves in each state for types 1 to 6, the
 * hits it takes and deals, movement against map walls, and drawing. update advances the logic: it
 * measures the offset to the player from GameActor, runs the think method for the type, rebuilds
 * the hit box (which applies the player's hits), then tests this enemy's body, effects and
 * projectiles against the player. paint draws the sprite, effects and health bar, and it is the
 * only place the shared frame counter advances, so every frame-based timing in the think methods
 * counts painted frames. State, frame, facing and the effect flags are shared by the think,
 * hit-test and paint methods, and the paint helpers also end effects by clearing their flags.
 */
package code;

import javax.microedition.lcdui.Graphics;

public final class Enemy {
    
    /**
     * Static, so every Enemy shares one GameScreen and each init call replaces it for all of them.
     * Hit tests, random rolls, damage scaling, free-cell lookup, pause state and sprite drawing
     * all go through this reference, so init must run before update or paint.
     */
    public static GameScreen screen;
    /**
     * Map pixel position. The hit box, attack origins, effects and health bar are placed relative
     * to it, and paint subtracts GameMap.offsetX and offsetY to turn it into screen coordinates.
     * respawn sets it to a multiple of 24, and walk ends with clampPosition, which keeps it
     * between 24 and mapPixelWidth - 24.
     */
    int posX;
    /**
     * Map pixel y. The hit box spans posY - 36 to posY - 16 and the health bar sits at posY - 51,
     * so this point lies below the body. After walk it stays between 50 and mapPixelHeight - 24.
     */
    int posY;
    /**
     * init sets it to 500 for types 1 to 3 and 200 for types 4 to 6, and the checkHits methods
     * lower it; it can go below zero. The hurt state moves to dying at its frame 5 when health is
     * at or below 0. A wall that fully blocks a move does the same. The health bar divides by the
     * same starting value.
     */
    int health = 0;
    /**
     * Pixels per step while wandering in state 1 (and in type 1's state 4): 6 for type 1, 5 for
     * type 2, 7 for type 3 and 4 for the rest. It is passed to walk as the amount, so it also sets
     * how far ahead the wall probes look.
     */
    int speed = 0;
    /**
     * Pixels per step the enemy is pushed on frames 0 to 2 of state 8. Each hit in the checkHits
     * methods sets it, from 2 for light hits up to 20 for character 1's state 3 strike.
     */
    int knockback = 0;
    /**
     * Animation and timing counter for the current state. Only paint increments it, once per call
     * while screen.paused is false, and state changes set it back to 0. A rule such as "state 2
     * ends at frame 6" therefore counts painted frames. Sprites use frame modulo the animation
     * length, so the counter can run past the animation without going out of range.
     */
    int frame = 0;
    /**
     * 0 moves toward smaller y, 1 toward larger y, 2 toward smaller x and 3 toward larger x, as
     * advance applies them. It selects the sprite set in every paint and hit test, the direction
     * of walk and launch, and the direction the player is turned when struck.
     */
    public byte facing = 0;
    /**
     * Behaviour state shared by the think methods, hitTest, advance and paint: 0 idle and
     * deciding, 1 wandering to a spot beside the player, 2 to 7 per-type moves, 8 hurt, 9 dying
     * and 10 arrived. In states 8 and 9 facing is frozen and no new hit box is built.
     */
    public byte state = 0;
    /**
     * Which side of the player state 1 heads for: 0 is reachY above (smaller y), 1 reachY below, 2
     * reachX to the left and 3 reachX to the right. It also decides whether the y gap or the x gap
     * is closed first.
     */
    int wanderDir = 0;
    /**
     * Move flags read by advance in state 1 in the order up, down, left, right; the first true one
     * wins and sets facing. State 1 sets or clears them a pair at a time, and a pair stays set
     * until that axis is within 3 pixels of the target.
     */
    boolean moveUp;
    boolean moveDown;
    boolean moveLeft;
    boolean moveRight;
    /**
     * Kind chosen by init. Types 1, 2 and 3 each have their own think, strike, hit-test and paint
     * code. Type 4 shares thinkD and strikeLeap with 5 and 6 but draws from frameIdsA, while 5 and
     * 6 use frameIdsB. Any other value gets no think step, no strikes and no sprite, but
     * updateHitBox still lets the player hurt it.
     */
    byte type = 0;
    /**
     * Reach on each axis, 50 from init. State 0 treats the player as in reach when both distances
     * are at most reach + 3, which is 53 pixels, and state 1 aims for a spot this far beside the
     * player.
     */
    int reachX;
    int reachY;
    // 0 = not spawned yet, 1 = active, 2 = finished dying
    byte spawnState = 0;
    /**
     * Player position minus enemy position, recomputed at the start of each active update before
     * the think step moves anything. The sign drives faceHorizontal and faceVertical: deltaX 40
     * means the player is 40 pixels toward larger x.
     */
    int deltaX;
    int deltaY;
    /**
     * Absolute distances used for reach checks, for choosing the facing axis and by respawn. A new
     * object starts them at 0, so respawn does nothing until an update with spawnState 0 has set
     * both to 200.
     */
    int absDeltaX;
    int absDeltaY;
    /**
     * Offset from the enemy to its state 1 target, which is the player position shifted by reach
     * toward the wanderDir side. A gap of 3 pixels or less counts as closed on that axis.
     */
    int relX;
    int relY;
    int absRelX;
    int absRelY;
    /**
     * The enemy's body as [x, y, width, height], given to the player's hit tests in the checkHits
     * methods. updateHitBox writes it only outside states 8 and 9, so during those states it holds
     * the last box.
     */
    int[] hitBox = new int[4];
    /**
     * 1 after a call in which a hit registered, 0 after a call with no body hit. updateHitBox also
     * clears it in states 8 and 9.
     */
    int hurt = 0;
    /**
     * The player's body as [x, y, width, height], rebuilt by attackPlayer each time it runs and
     * passed to hitTest by the strike methods.
     */
    int[] attackBox = new int[4];
    /**
     * Chosen by thinkD when a type 4 to 6 enemy starts dying. It picks one of two death sprites in
     * paintTypeD and paintTypeE.
     */
    int deathType = 0;
    /**
     * Two points at the leading edge of the next move, tested against map tiles by walk. For
     * vertical moves they sit 11 pixels either side of posX. For horizontal moves they sit 6
     * pixels above and below posY.
     */
    int probeX1 = 0;
    int probeY1 = 0;
    int probeX2 = 0;
    int probeY2 = 0;
    // projectile layout: [0] active, [1],[2] origin, [3],[4] position, [5] speed, [6] frame, [7] direction
    public int[] bolt = new int[8];
    /**
     * Two projectile slots for type 3, laid out like bolt. launch fills shotA when shotKind is 1
     * and shotB when it is 2, and only while that slot is inactive. The two slots move and draw
     * independently.
     */
    public int[] shotA = new int[8];
    public int[] shotB = new int[8];
    /**
     * Selects the type 3 projectile slot in launch: 1 for shotA and 2 for shotB. Any other value
     * makes launch do nothing for type 3.
     */
    byte shotKind = 0;
    /**
     * Which effect paintEffect draws over a hurt enemy. 0 is a short effect shown on frames 0 to 4
     * only, 1 is a looping effect, and 2 is a sprite that depends on the player's role. The
     * checkHits methods set it to 2 or to a randomInt(2) result.
     */
    int hitEffect = 0;
    /**
     * Spit effect state: animation counter, active flag, direction and a map position fixed when
     * it starts. thinkA and thinkC start it at the enemy's position. paintSpit runs it for 9
     * frames, and hitTest tests it only for type 1.
     */
    int spitFrame = 0;
    boolean spitActive = false;
    byte spitDir = 0;
    int spitX;
    int spitY;
    /**
     * Slash effect left at the enemy's position when type 1 finishes state 4. paintSlash runs it
     * for 13 frames, and hitTest tests it for type 1.
     */
    int slashFrame = 0;
    boolean slashActive = false;
    int slashX;
    int slashY;
    /**
     * Whip effect whose position and direction are fixed when state 3 starts in thinkB or thinkC.
     * It becomes active on frame 3 of that state, paintWhip runs it for 5 frames, and hitTest
     * tests it for type 2.
     */
    int whipFrame = 0;
    boolean whipActive = false;
    byte whipDir = 0;
    int whipX;
    int whipY;
    /**
     * Effect placed at the enemy's position on frame 14 of state 4 in thinkB or thinkC.
     * paintCharge runs it for 11 frames, and hitTest tests it for type 2.
     */
    int chargeFrame = 0;
    boolean chargeActive = false;
    int chargeX;
    int chargeY;
    /**
     * Effect drawn by paintBurst for 11 frames and tested by hitTest for type 3. When it ends,
     * paintBurst puts the enemy into state 4.
     */
    int burstFrame = 0;
    boolean burstActive = false;
    int burstX;
    int burstY;
    /**
     * Effect drawn by paintFlame for 9 frames and tested by hitTest for type 3.
     */
    int flameFrame = 0;
    boolean flameActive = false;
    int flameX;
    int flameY;
    /**
     * Sprite ids for type 4, indexed as the paint code reads them: 0 to 3 idle by facing, 4 to 7
     * walking, 8 to 11 the state 5 lunge, 12 to 15 hurt, and 16 and 17 the two death poses.
     * hitTest uses entries 8 to 11.
     */
    int[] frameIdsA = new int[] {41, 42, 43, 44, 45, 46, 47, 48, 49, 50, 51, 52, 53, 54, 55, 56, 57, 58};
    /**
     * The same layout for types 5 and 6, read by paintTypeE and hitTest.
     */
    int[] frameIdsB = new int[] {18, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28, 29, 30, 31, 32, 33, 34, 35};

    /**
     * Stores the shared screen and resets the enemy to idle, facing 0 and unspawned, with reach 50
     * on both axes. Health and speed are set by type. A type outside 1 to 6 keeps whatever health
     * and speed the object already held. The enemy is not placed here: update with spawnState 0
     * primes the distances, and respawn then positions and activates it.
     */
    public final void init(GameScreen gs, byte bType) {
        screen = gs;
        state = 0;
        frame = 0;
        type = bType;
        facing = 0;
        spawnState = 0;
        reachX = 50;
        reachY = 50;
        switch (type) {
            case 1:
                health = 500;
                speed = 6;
                break;
            case 2:
                health = 500;
                speed = 5;
                break;
            case 3:
                health = 500;
                speed = 7;
                break;
            case 4:
            case 5:
            case 6:
                health = 200;
                speed = 4;
                break;
        }
    }

    /**
     * Places the enemy on a free map cell and makes it active, but only while the player is more
     * than 176 pixels away on at least one axis, whatever the current spawnState. State and frame
     * drop back to idle. The cell from screen.findFreeCell is scaled by the 24-pixel tile size:
     * cell (5, 7) gives position (120, 168).
     */
    public final void respawn() {
        // Example: with the player 180 pixels away in x and 0 in y, absDeltaX 180 exceeds 176 and
        // the enemy is moved. At 170 in x and 100 in y, neither axis passes and nothing changes.
        if (absDeltaX > 176 || absDeltaY > 176) {
            state = 0;
            frame = 0;
            int[] pos = screen.findFreeCell();
            posX = pos[0] * 24;
            posY = pos[1] * 24;
            spawnState = 1;
        }
    }

    /**
     * One logic step, chosen by spawnState. Before spawning it only primes the distances for
     * respawn. While active it runs the type's think method, ends the dying sequence at frame 9,
     * applies the player's hits to this enemy, then applies this enemy's hits to the player. Both
     * checks therefore see the position and state the think step just produced. Once spawnState is
     * 2 nothing runs.
     */
    public final void update() {
        switch (spawnState) {
            case 0:
                // 200 is above the 176 threshold in respawn, so the next respawn call places an
                // unspawned enemy wherever the player is.
                absDeltaX = 200;
                absDeltaY = 200;
                break;
            case 1:
                // Taken from the player's position at the start of the step. The think methods use
                // these for facing, for the reach test and to choose which axis to face along.
                deltaX = GameActor.posX - posX;
                deltaY = GameActor.posY - posY;
                absDeltaX = Math.abs(deltaX);
                absDeltaY = Math.abs(deltaY);
                switch (type) {
                    case 1:
                        thinkA();
                        break;
                    case 2:
                        thinkB();
                        break;
                    case 3:
                        thinkC();
                        break;
                    case 4:
                    case 5:
                    case 6:
                        thinkD();
                        break;
                }
                // Dying ends at frame 9 for every type, as thinkD has it; thinkA to thinkC lack it.
                if (state == 9 && frame == 9) {
                    spawnState = 2;
                }
                // Runs after the think step, so a hit received now sets state 8 and frame 0 and
                // the hurt sequence plays from the next step on.
                updateHitBox();
                attackPlayer();
                break;
        }
    }

    /**
     * Turns toward the player along x: 3 when the player is at larger x, otherwise 2, which
     * includes deltaX 0. In states 8 and 9 facing is left as is, so knockback direction and the
     * hurt and death sprites stay put.
     */
    public final void faceHorizontal() {
        if (state != 9 && state != 8) {
            if (deltaX > 0) {
                facing = 3;
            } else {
                facing = 2;
            }
        }
    }

    /**
     * Turns toward the player along y: 1 when the player is at larger y, otherwise 0, which
     * includes deltaY 0. States 8 and 9 are left unchanged, as in faceHorizontal.
     */
    public final void faceVertical() {
        if (state != 9 && state != 8) {
            if (deltaY > 0) {
                facing = 1;
            } else {
                facing = 0;
            }
        }
    }

    /**
     * The enemy can be struck outside states 8 and 9 alone. In those states it gets no new hit box
     * and checkHits is skipped, so one hit lands per hurt sequence. The box is [x, y, width,
     * height]: 22 by 20 pixels from (posX - 11, posY - 36).
     */
    public final void updateHitBox() {
        if (state != 9 && state != 8) {
            hitBox[0] = posX - 11;
            hitBox[1] = posY - 36;
            hitBox[2] = 22;
            hitBox[3] = 20;
            // roleIndex selects which character's attacks are applied to this box. Any other value
            // applies none, though the box is still rebuilt.
            switch (screen.roleIndex) {
                case 1:
                    checkHitsRole1();
                    break;
                case 2:
                    checkHitsRole2();
                    break;
                case 3:
                    checkHitsRole3();
                    break;
            }
        } else {
            // While already hurt or dying the enemy takes no new hits, and hurt reads 0.
            hurt = 0;
        }
    }

    /**
     * Skipped while the player is in state 9, 8 or 4, while playerInvincible is set, or while the player
     * plays the special. attackBox is the player's body: 22 by 24 pixels from (posX - 11, posY -
     * 36). Several sources can land in one call and their damage adds up. The player's health is
     * clamped at 0 after all of them.
     */
    public final void attackPlayer() {
        // Player state 4, one of the attack states the checkHits methods test, also skips this
        // check, so the player cannot be struck during it.
        if (GameActor.state != 9 && GameActor.state != 8 && GameActor.state != 4 && !screen.playerInvincible && !GameActor.specialActive) {
            attackBox[0] = GameActor.posX - 11;
            attackBox[1] = GameActor.posY - 36;
            attackBox[2] = 22;
            attackBox[3] = 24;
            // The type picks the strike method that tests this enemy's body, effects and
            // projectiles against attackBox. Types outside 1 to 6 strike nothing, but hp is still
            // clamped below.
            switch (type) {
                case 1:
                    strikeSwing();
                    // type 1 also runs the type 2 checks
                case 2:
                    strikeDash();
                    break;
                case 3:
                    strikeBurst();
                    break;
                case 4:
                case 5:
                case 6:
                    strikeLeap();
                    break;
            }
            if (GameActor.hp <= 0) {
                GameActor.hp = 0;
            }
        }
    }

    /**
     * Type 1's hits on the player: the body in states 2 to 7, then the slash, then the spit. Each
     * landing check subtracts its own damage, so several can land in one call. A hit sets the
     * player to state 8 with tick 0 and busy set. hitTest returns the body result first while the
     * enemy is in one of those states, so there the slash and spit checks also test the body
     * frame.
     */
    public final void strikeSwing() {
        if ((state == 5 || state == 6 || state == 7 || state == 2 || state == 3 || state == 4) && hitTest(attackBox)) {
            GameActor.state = 8;
            GameActor.tick = 0;
            GameActor.busy = true;
            // The player turns opposite to the enemy's facing, which is toward the enemy. An enemy
            // facing 3 (toward larger x) leaves the player facing 2.
            switch (facing) {
                case 0:
                    GameActor.facing = 1;
                    break;
                case 1:
                    GameActor.facing = 0;
                    break;
                case 2:
                    GameActor.facing = 3;
                    break;
                case 3:
                    GameActor.facing = 2;
                    break;
            }
            // Base damage by move before the division: 10 for states 2 and 3, 15 for state 4, 5
            // for states 5 and 6, and 8 for state 7. States 5 and 7 give a random effect kind, the
            // others effect 2.
            switch (state) {
                case 2:
                    GameActor.effectKind = 2;
                    // Damage is divided by damageDivisor with integer division, so damageDivisor must
                    // not be 0. With damageDivisor 2 the values 15, 10, 8 and 5 become 7, 5, 4 and 2.
                    // With damageDivisor above the base value the hit does no damage.
                    GameActor.hp -= 10 / screen.damageDivisor;
                    break;
                case 3:
                    GameActor.effectKind = 2;
                    GameActor.hp -= 10 / screen.damageDivisor;
                    break;
                case 4:
                    GameActor.effectKind = 2;
                    GameActor.hp -= 15 / screen.damageDivisor;
                    break;
                case 5:
                    GameActor.effectKind = GameScreen.randomInt(2);
                    GameActor.hp -= 5 / screen.damageDivisor;
                    break;
                case 6:
                    GameActor.effectKind = 2;
                    GameActor.hp -= 5 / screen.damageDivisor;
                    break;
                case 7:
                    GameActor.effectKind = GameScreen.randomInt(2);
                    GameActor.hp -= 8 / screen.damageDivisor;
                    break;
            }
        }
        // The slash and spit hits do not turn the player, so the player keeps its own facing while
        // hurt. Each does 5 before division.
        if (slashActive && hitTest(attackBox)) {
            GameActor.state = 8;
            GameActor.tick = 0;
            GameActor.busy = true;
            GameActor.effectKind = 2;
            GameActor.hp -= 5 / screen.damageDivisor;
        }
        if (spitActive && hitTest(attackBox)) {
            GameActor.state = 8;
            GameActor.tick = 0;
            GameActor.busy = true;
            GameActor.effectKind = 2;
            GameActor.hp -= 5 / screen.damageDivisor;
        }
    }

    /**
     * Type 2's hits on the player: the body in states 2 to 7 with the same damage table as
     * strikeSwing, then the bolt (8), the whip (5) and the charge (10), all before division by
     * damageDivisor. Each that lands subtracts its damage in the same call. With damageDivisor 1,
     * a body hit in state 4 plus a charge hit costs the player 25 at once.
     */
    public final void strikeDash() {
        if ((state == 5 || state == 6 || state == 7 || state == 2 || state == 3 || state == 4) && hitTest(attackBox)) {
            GameActor.state = 8;
            GameActor.tick = 0;
            GameActor.busy = true;
            // The player is turned to face the enemy, the opposite of the enemy's facing.
            switch (facing) {
                case 0:
                    GameActor.facing = 1;
                    break;
                case 1:
                    GameActor.facing = 0;
                    break;
                case 2:
                    GameActor.facing = 3;
                    break;
                case 3:
                    GameActor.facing = 2;
                    break;
            }
            switch (state) {
                case 2:
                    GameActor.effectKind = GameScreen.randomInt(2);
                    GameActor.hp -= 10 / screen.damageDivisor;
                    break;
                case 3:
                    GameActor.effectKind = 2;
                    GameActor.hp -= 10 / screen.damageDivisor;
                    break;
                case 4:
                    GameActor.effectKind = 2;
                    GameActor.hp -= 15 / screen.damageDivisor;
                    break;
                case 5:
                    GameActor.effectKind = GameScreen.randomInt(2);
                    GameActor.hp -= 5 / screen.damageDivisor;
                    break;
                case 6:
                    GameActor.effectKind = 2;
                    GameActor.hp -= 5 / screen.damageDivisor;
                    break;
                case 7:
                    GameActor.effectKind = GameScreen.randomInt(2);
                    GameActor.hp -= 8 / screen.damageDivisor;
                    break;
            }
        }
        // bolt[7] is the direction the bolt flies, and the player is turned against it, toward
        // where it came from. A bolt flying toward larger x (3) leaves the player facing 2.
        if (bolt[0] == 1 && hitTest(attackBox)) {
            switch (bolt[7]) {
                case 0:
                    GameActor.facing = 1;
                    break;
                case 1:
                    GameActor.facing = 0;
                    break;
                case 2:
                    GameActor.facing = 3;
                    break;
                case 3:
                    GameActor.facing = 2;
                    break;
            }
            GameActor.state = 8;
            GameActor.tick = 0;
            GameActor.busy = true;
            GameActor.effectKind = GameScreen.randomInt(2);
            GameActor.hp -= 8 / screen.damageDivisor;
        }
        // The whip and charge do not turn the player.
        if (whipActive && hitTest(attackBox)) {
            GameActor.state = 8;
            GameActor.tick = 0;
            GameActor.busy = true;
            GameActor.effectKind = 2;
            GameActor.hp -= 5 / screen.damageDivisor;
        }
        if (chargeActive && hitTest(attackBox)) {
            GameActor.state = 8;
            GameActor.tick = 0;
            GameActor.busy = true;
            GameActor.effectKind = GameScreen.randomInt(2);
            GameActor.hp -= 10 / screen.damageDivisor;
        }
    }

    /**
     * Type 3's hits on the player. The body lands in states 2 and 4 for 10 and in states 5 to 7
     * for 8; state 3 has no body hit here. Then come shotA (8), shotB (10), the flame (5) and the
     * burst (10). All values are divided by damageDivisor: with damageDivisor 3 a 10 becomes 3 and
     * an 8 becomes 2.
     */
    public final void strikeBurst() {
        if ((state == 5 || state == 6 || state == 7 || state == 2 || state == 4) && hitTest(attackBox)) {
            GameActor.state = 8;
            GameActor.tick = 0;
            GameActor.busy = true;
            switch (facing) {
                case 0:
                    GameActor.facing = 1;
                    break;
                case 1:
                    GameActor.facing = 0;
                    break;
                case 2:
                    GameActor.facing = 3;
                    break;
                case 3:
                    GameActor.facing = 2;
                    break;
            }
            switch (state) {
                case 2:
                case 4:
                    GameActor.effectKind = GameScreen.randomInt(2);
                    GameActor.hp -= 10 / screen.damageDivisor;
                    break;
                case 5:
                case 6:
                case 7:
                    GameActor.effectKind = GameScreen.randomInt(2);
                    GameActor.hp -= 8 / screen.damageDivisor;
                    break;
            }
        }
        // Each shot turns the player against the shot's own direction in index 7, not against the
        // enemy's facing.
        if (shotA[0] == 1 && hitTest(attackBox)) {
            switch (shotA[7]) {
                case 0:
                    GameActor.facing = 1;
                    break;
                case 1:
                    GameActor.facing = 0;
                    break;
                case 2:
                    GameActor.facing = 3;
                    break;
                case 3:
                    GameActor.facing = 2;
                    break;
            }
            GameActor.state = 8;
            GameActor.tick = 0;
            GameActor.busy = true;
            GameActor.effectKind = 2;
            GameActor.hp -= 8 / screen.damageDivisor;
        }
        if (shotB[0] == 1 && hitTest(attackBox)) {
            switch (shotB[7]) {
                case 0:
                    GameActor.facing = 1;
                    break;
                case 1:
                    GameActor.facing = 0;
                    break;
                case 2:
                    GameActor.facing = 3;
                    break;
                case 3:
                    GameActor.facing = 2;
                    break;
            }
            GameActor.state = 8;
            GameActor.tick = 0;
            GameActor.busy = true;
            GameActor.effectKind = 2;
            GameActor.hp -= 10 / screen.damageDivisor;
        }
        // The flame and burst do not turn the player.
        if (flameActive && hitTest(attackBox)) {
            GameActor.state = 8;
            GameActor.tick = 0;
            GameActor.busy = true;
            GameActor.effectKind = 2;
            GameActor.hp -= 5 / screen.damageDivisor;
        }
        if (burstActive && hitTest(attackBox)) {
            GameActor.state = 8;
            GameActor.tick = 0;
            GameActor.busy = true;
            GameActor.effectKind = 2;
            GameActor.hp -= 10 / screen.damageDivisor;
        }
    }

    /**
     * Types 4 to 6 strike only with the body during state 5, for 8 before division. With
     * damageDivisor 2 the player loses 4 per landing call. The player is turned toward the enemy
     * and gets a random effect kind.
     */
    public final void strikeLeap() {
        if (state == 5 && hitTest(attackBox)) {
            GameActor.state = 8;
            GameActor.tick = 0;
            GameActor.busy = true;
            GameActor.effectKind = GameScreen.randomInt(2);
            switch (facing) {
                case 0:
                    GameActor.facing = 1;
                    break;
                case 1:
                    GameActor.facing = 0;
                    break;
                case 2:
                    GameActor.facing = 3;
                    break;
                case 3:
                    GameActor.facing = 2;
                    break;
            }
            GameActor.hp -= 8 / screen.damageDivisor;
        }
    }

    /**
     * Tests rectangle r against the sprite frame the enemy is showing by passing a sprite id,
     * frame index, position and r to screen.hitTestOpponent, and returns its answer. For types 1
     * to 3 the body is tested first in that type's strike states. Otherwise the effects and
     * projectiles are tried in a fixed order, and the first active one decides. Frame indices use
     * the same modulo lengths as the paint methods, so the tested frame is the drawn one.
     */
    public final boolean hitTest(int[] r) {
        switch (type) {
            case 1:
                switch (state) {
                    case 2:
                        // Type 1 body frames use spriteIdsA 8 to 31, four per state in facing
                        // order, the same entries paintTypeA draws for states 2 to 7.
                        switch (facing) {
                            case 0:
                                return screen.hitTestOpponent(GameActor.spriteIdsA[8], frame % 6, posX, posY, r);
                            case 1:
                                return screen.hitTestOpponent(GameActor.spriteIdsA[9], frame % 6, posX, posY, r);
                            case 2:
                                return screen.hitTestOpponent(GameActor.spriteIdsA[10], frame % 6, posX, posY, r);
                            case 3:
                                return screen.hitTestOpponent(GameActor.spriteIdsA[11], frame % 6, posX, posY, r);
                        }
                        break;
                    case 3:
                        switch (facing) {
                            case 0:
                                return screen.hitTestOpponent(GameActor.spriteIdsA[12], frame % 3, posX, posY, r);
                            case 1:
                                return screen.hitTestOpponent(GameActor.spriteIdsA[13], frame % 3, posX, posY, r);
                            case 2:
                                return screen.hitTestOpponent(GameActor.spriteIdsA[14], frame % 3, posX, posY, r);
                            case 3:
                                return screen.hitTestOpponent(GameActor.spriteIdsA[15], frame % 3, posX, posY, r);
                        }
                        break;
                    case 4:
                        switch (facing) {
                            case 0:
                                return screen.hitTestOpponent(GameActor.spriteIdsA[16], frame % 3, posX, posY, r);
                            case 1:
                                return screen.hitTestOpponent(GameActor.spriteIdsA[17], frame % 3, posX, posY, r);
                            case 2:
                                return screen.hitTestOpponent(GameActor.spriteIdsA[18], frame % 3, posX, posY, r);
                            case 3:
                                return screen.hitTestOpponent(GameActor.spriteIdsA[19], frame % 3, posX, posY, r);
                        }
                        break;
                    case 5:
                        switch (facing) {
                            case 0:
                                return screen.hitTestOpponent(GameActor.spriteIdsA[20], frame % 4, posX, posY, r);
                            case 1:
                                return screen.hitTestOpponent(GameActor.spriteIdsA[21], frame % 4, posX, posY, r);
                            case 2:
                                return screen.hitTestOpponent(GameActor.spriteIdsA[22], frame % 4, posX, posY, r);
                            case 3:
                                return screen.hitTestOpponent(GameActor.spriteIdsA[23], frame % 4, posX, posY, r);
                        }
                        break;
                    case 6:
                        switch (facing) {
                            case 0:
                                return screen.hitTestOpponent(GameActor.spriteIdsA[24], frame % 5, posX, posY, r);
                            case 1:
                                return screen.hitTestOpponent(GameActor.spriteIdsA[25], frame % 5, posX, posY, r);
                            case 2:
                                return screen.hitTestOpponent(GameActor.spriteIdsA[26], frame % 5, posX, posY, r);
                            case 3:
                                return screen.hitTestOpponent(GameActor.spriteIdsA[27], frame % 5, posX, posY, r);
                        }
                        break;
                    case 7:
                        switch (facing) {
                            case 0:
                                return screen.hitTestOpponent(GameActor.spriteIdsA[28], frame % 7, posX, posY, r);
                            case 1:
                                return screen.hitTestOpponent(GameActor.spriteIdsA[29], frame % 7, posX, posY, r);
                            case 2:
                                return screen.hitTestOpponent(GameActor.spriteIdsA[30], frame % 7, posX, posY, r);
                            case 3:
                                return screen.hitTestOpponent(GameActor.spriteIdsA[31], frame % 7, posX, posY, r);
                        }
                        break;
                }
                // Reached when the state has no body test or facing is outside 0 to 3. The slash
                // is tried before the spit, so with both active only the slash shape is tested.
                if (slashActive) {
                    return screen.hitTestOpponent(GameActor.spriteIdsA[46], slashFrame % 13, slashX, slashY, r);
                }
                if (spitActive) {
                    switch (spitDir) {
                        case 0:
                            return screen.hitTestOpponent(GameActor.spriteIdsA[42], spitFrame % 9, spitX, spitY, r);
                        case 1:
                            return screen.hitTestOpponent(GameActor.spriteIdsA[43], spitFrame % 9, spitX, spitY, r);
                        case 2:
                            return screen.hitTestOpponent(GameActor.spriteIdsA[44], spitFrame % 9, spitX, spitY, r);
                        case 3:
                            return screen.hitTestOpponent(GameActor.spriteIdsA[45], spitFrame % 9, spitX, spitY, r);
                    }
                }
                return false;
            case 2:
                switch (state) {
                    case 2:
                        switch (facing) {
                            case 0:
                                // Type 2 body frames come from spriteIdsB; state 5 uses entries 8
                                // to 11 and state 6 uses 12 to 15, as paintTypeB does.
                                return screen.hitTestOpponent(GameActor.spriteIdsB[20], frame % 4, posX, posY, r);
                            case 1:
                                return screen.hitTestOpponent(GameActor.spriteIdsB[21], frame % 4, posX, posY, r);
                            case 2:
                                return screen.hitTestOpponent(GameActor.spriteIdsB[22], frame % 4, posX, posY, r);
                            case 3:
                                return screen.hitTestOpponent(GameActor.spriteIdsB[23], frame % 4, posX, posY, r);
                        }
                        break;
                    case 3:
                        switch (facing) {
                            case 0:
                                return screen.hitTestOpponent(GameActor.spriteIdsB[24], frame % 6, posX, posY, r);
                            case 1:
                                return screen.hitTestOpponent(GameActor.spriteIdsB[25], frame % 6, posX, posY, r);
                            case 2:
                                return screen.hitTestOpponent(GameActor.spriteIdsB[26], frame % 6, posX, posY, r);
                            case 3:
                                return screen.hitTestOpponent(GameActor.spriteIdsB[27], frame % 6, posX, posY, r);
                        }
                        break;
                    case 4:
                        switch (facing) {
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                                // State 4 has one sprite for every facing, matching the single
                                // 25-frame sprite paintTypeB draws.
                                return screen.hitTestOpponent(GameActor.spriteIdsB[28], frame % 25, posX, posY, r);
                        }
                        break;
                    case 5:
                        switch (facing) {
                            case 0:
                                return screen.hitTestOpponent(GameActor.spriteIdsB[8], frame % 4, posX, posY, r);
                            case 1:
                                return screen.hitTestOpponent(GameActor.spriteIdsB[9], frame % 4, posX, posY, r);
                            case 2:
                                return screen.hitTestOpponent(GameActor.spriteIdsB[10], frame % 4, posX, posY, r);
                            case 3:
                                return screen.hitTestOpponent(GameActor.spriteIdsB[11], frame % 4, posX, posY, r);
                        }
                        break;
                    case 6:
                        switch (facing) {
                            case 0:
                                return screen.hitTestOpponent(GameActor.spriteIdsB[12], frame % 10, posX, posY, r);
                            case 1:
                                return screen.hitTestOpponent(GameActor.spriteIdsB[13], frame % 10, posX, posY, r);
                            case 2:
                                return screen.hitTestOpponent(GameActor.spriteIdsB[14], frame % 10, posX, posY, r);
                            case 3:
                                return screen.hitTestOpponent(GameActor.spriteIdsB[15], frame % 10, posX, posY, r);
                        }
                        break;
                }
                // Type 2's bolt, whip and charge are tried in that order. The bolt is tested at
                // its own position with its own counter bolt[6], which paintProjectiles advances.
                if (bolt[0] == 1) {
                    return screen.hitTestOpponent(GameActor.spriteIdsB[38], bolt[6] % 3, bolt[3], bolt[4], r);
                }
                if (whipActive) {
                    switch (whipDir) {
                        case 0:
                            return screen.hitTestOpponent(GameActor.spriteIdsB[39], whipFrame % 5, whipX, whipY, r);
                        case 1:
                            return screen.hitTestOpponent(GameActor.spriteIdsB[40], whipFrame % 5, whipX, whipY, r);
                        case 2:
                            return screen.hitTestOpponent(GameActor.spriteIdsB[41], whipFrame % 5, whipX, whipY, r);
                        case 3:
                            return screen.hitTestOpponent(GameActor.spriteIdsB[42], whipFrame % 5, whipX, whipY, r);
                    }
                }
                if (chargeActive) {
                    return screen.hitTestOpponent(GameActor.spriteIdsB[43], chargeFrame % 11, chargeX, chargeY, r);
                }
                return false;
            case 3:
                switch (state) {
                    // States 2 and 4 share one sprite set, and states 5 to 7 share another, the
                    // same sharing paintTypeC uses.
                    case 2:
                    case 4:
                        switch (facing) {
                            case 0:
                                return screen.hitTestOpponent(GameActor.spriteIdsC[21], frame % 4, posX, posY, r);
                            case 1:
                                return screen.hitTestOpponent(GameActor.spriteIdsC[22], frame % 4, posX, posY, r);
                            case 2:
                                return screen.hitTestOpponent(GameActor.spriteIdsC[23], frame % 4, posX, posY, r);
                            case 3:
                                return screen.hitTestOpponent(GameActor.spriteIdsC[24], frame % 4, posX, posY, r);
                        }
                        break;
                    case 5:
                    case 6:
                    case 7:
                        switch (facing) {
                            case 0:
                                return screen.hitTestOpponent(GameActor.spriteIdsC[17], frame % 4, posX, posY, r);
                            case 1:
                                return screen.hitTestOpponent(GameActor.spriteIdsC[18], frame % 4, posX, posY, r);
                            case 2:
                                return screen.hitTestOpponent(GameActor.spriteIdsC[19], frame % 4, posX, posY, r);
                            case 3:
                                return screen.hitTestOpponent(GameActor.spriteIdsC[20], frame % 4, posX, posY, r);
                        }
                        break;
                }
                // shotA is tried before shotB, the flame and the burst. Each shot picks its sprite
                // by its direction in index 7 and its frame by its counter in index 6.
                if (shotA[0] == 1) {
                    switch (shotA[7]) {
                        case 0:
                            return screen.hitTestOpponent(GameActor.spriteIdsC[25], shotA[6] % 3, shotA[3], shotA[4], r);
                        case 1:
                            return screen.hitTestOpponent(GameActor.spriteIdsC[26], shotA[6] % 3, shotA[3], shotA[4], r);
                        case 2:
                            return screen.hitTestOpponent(GameActor.spriteIdsC[27], shotA[6] % 3, shotA[3], shotA[4], r);
                        case 3:
                            return screen.hitTestOpponent(GameActor.spriteIdsC[28], shotA[6] % 3, shotA[3], shotA[4], r);
                    }
                }
                if (shotB[0] == 1) {
                    switch (shotB[7]) {
                        case 0:
                            return screen.hitTestOpponent(GameActor.spriteIdsC[29], shotB[6] % 6, shotB[3], shotB[4], r);
                        case 1:
                            return screen.hitTestOpponent(GameActor.spriteIdsC[30], shotB[6] % 6, shotB[3], shotB[4], r);
                        case 2:
                            return screen.hitTestOpponent(GameActor.spriteIdsC[31], shotB[6] % 6, shotB[3], shotB[4], r);
                        case 3:
                            return screen.hitTestOpponent(GameActor.spriteIdsC[32], shotB[6] % 6, shotB[3], shotB[4], r);
                    }
                }
                if (flameActive) {
                    return screen.hitTestOpponent(GameActor.spriteIdsC[38], flameFrame % 9, flameX, flameY, r);
                }
                if (burstActive) {
                    return screen.hitTestOpponent(GameActor.spriteIdsC[33], burstFrame % 11, burstX, burstY, r);
                }
                return false;
            case 4:
                // Type 4 can only hit in state 5, with the lunge frames from frameIdsA.
                switch (state) {
                    case 5:
                        switch (facing) {
                            case 0:
                                return screen.hitTestOpponent(frameIdsA[8], frame % 4, posX, posY, r);
                            case 1:
                                return screen.hitTestOpponent(frameIdsA[9], frame % 4, posX, posY, r);
                            case 2:
                                return screen.hitTestOpponent(frameIdsA[10], frame % 4, posX, posY, r);
                            case 3:
                                return screen.hitTestOpponent(frameIdsA[11], frame % 4, posX, posY, r);
                            default:
                                return false;
                        }
                    default:
                        return false;
                }
            case 5:
            case 6:
                // Types 5 and 6 test the lunge frames from frameIdsB without checking state;
                // strikeLeap calls this only in state 5.
                switch (facing) {
                    case 0:
                        return screen.hitTestOpponent(frameIdsB[8], frame % 4, posX, posY, r);
                    case 1:
                        return screen.hitTestOpponent(frameIdsB[9], frame % 4, posX, posY, r);
                    case 2:
                        return screen.hitTestOpponent(frameIdsB[10], frame % 4, posX, posY, r);
                    case 3:
                        return screen.hitTestOpponent(frameIdsB[11], frame % 4, posX, posY, r);
                    default:
                        return false;
                }
            default:
                return false;
        }
    }

    /**
     * Type 1's state machine, stepped once per update, with timings counted in painted frames. In
     * state 0 it turns to the player. Within reach it rolls randomInt(10) every 8 frames to start
     * a move. Out of reach it picks a random side and wanders there. States 2 to 7 and 10 play a
     * move and return to 0. State 8 applies knockback, then dies, counters with state 5, or idles.
     * Dying has no case here; update ends it.
     */
    public final void thinkA() {
        switch (state) {
            case 0:
                // The second call wins, so the enemy faces along the axis where the player is
                // farther. With deltaX 30 and deltaY -10, faceVertical sets 0 and faceHorizontal
                // then sets 3. A tie goes to the vertical facing.
                if (absDeltaX - absDeltaY > 0) {
                    faceVertical();
                    faceHorizontal();
                } else {
                    faceHorizontal();
                    faceVertical();
                }
                // In reach means within reachX + 3 and reachY + 3 on both axes, which is 53 pixels
                // with the init values.
                if (absDeltaX <= reachX + 3 && absDeltaY <= reachY + 3) {
                    // frame keeps counting in state 0, so the roll comes on frames 7, 15, 23 and
                    // so on. Results 0, 3, 4 and 5 start states 5, 2, 3 and 4; state 4 also needs
                    // health below 100. Any other result keeps the enemy idle until the next roll.
                    if (frame % 8 == 7) {
                        switch (GameScreen.randomInt(10)) {
                            case 0:
                                state = 5;
                                frame = 0;
                                break;
                            case 3:
                                state = 2;
                                frame = 0;
                                break;
                            case 4:
                                state = 3;
                                frame = 0;
                                // The spit starts at the enemy's current position in its current
                                // facing and stays there; from here paintSpit ends it.
                                spitActive = true;
                                spitFrame = 0;
                                spitX = posX;
                                spitY = posY;
                                switch (facing) {
                                    case 0:
                                        spitDir = 0;
                                        break;
                                    case 1:
                                        spitDir = 1;
                                        break;
                                    case 2:
                                        spitDir = 2;
                                        break;
                                    case 3:
                                        spitDir = 3;
                                        break;
                                }
                                break;
                            case 5:
                                if (health < 100) {
                                    state = 4;
                                    frame = 0;
                                }
                                break;
                        }
                    }
                } else {
                    // Out of reach the enemy wanders at once toward a random side of the player. A
                    // roll outside 0 to 3 keeps the previous wanderDir.
                    state = 1;
                    frame = 0;
                    switch (GameScreen.randomInt(4)) {
                        case 0:
                            wanderDir = 0;
                            break;
                        case 1:
                            wanderDir = 1;
                            break;
                        case 2:
                            wanderDir = 2;
                            break;
                        case 3:
                            wanderDir = 3;
                            break;
                    }
                }
                break;
            case 1:
                // Wandering gives up when frame reaches 24 and returns to idle, but the rest of
                // this case still runs in the same call. A later check here can still pick a move,
                // and the final walk then moves nothing if the state is still 0.
                if (frame % 25 == 24) {
                    state = 0;
                    frame = 0;
                }
                // Target: the player position shifted reachY up or down, or reachX left or right.
                // Example: player at (200, 200), enemy at (180, 120), wanderDir 0 gives target
                // (200, 150), so relX is 20 and relY is 30.
                switch (wanderDir) {
                    case 0:
                        relX = GameActor.posX - posX;
                        relY = GameActor.posY - reachY - posY;
                        absRelX = Math.abs(relX);
                        absRelY = Math.abs(relY);
                        break;
                    case 1:
                        relX = GameActor.posX - posX;
                        relY = GameActor.posY + reachY - posY;
                        absRelX = Math.abs(relX);
                        absRelY = Math.abs(relY);
                        break;
                    case 2:
                        relX = GameActor.posX - reachX - posX;
                        relY = GameActor.posY - posY;
                        absRelX = Math.abs(relX);
                        absRelY = Math.abs(relY);
                        break;
                    case 3:
                        relX = GameActor.posX + reachX - posX;
                        relY = GameActor.posY - posY;
                        absRelX = Math.abs(relX);
                        absRelY = Math.abs(relY);
                        break;
                }
                // Lined up within 3 pixels on x: horizontal movement stops and randomInt(10) may
                // start a move, with 3 for state 2 and 4 for a spit.
                if (absRelX <= 3) {
                    moveRight = false;
                    moveLeft = false;
                    switch (GameScreen.randomInt(10)) {
                        case 3:
                            state = 2;
                            frame = 0;
                            break;
                        case 4:
                            state = 3;
                            frame = 0;
                            spitActive = true;
                            spitFrame = 0;
                            spitX = posX;
                            spitY = posY;
                            switch (facing) {
                                case 0:
                                    spitDir = 0;
                                    break;
                                case 1:
                                    spitDir = 1;
                                    break;
                                case 2:
                                    spitDir = 2;
                                    break;
                                case 3:
                                    spitDir = 3;
                                    break;
                            }
                            break;
                    }
                }
                // The same for y: vertical movement stops and the same roll may start state 2 or a
                // spit. With both axes close this can roll twice in one call.
                if (absRelY <= 3) {
                    moveUp = false;
                    moveDown = false;
                    switch (GameScreen.randomInt(10)) {
                        case 3:
                            state = 2;
                            frame = 0;
                            break;
                        case 4:
                            state = 3;
                            frame = 0;
                            spitActive = true;
                            spitFrame = 0;
                            spitX = posX;
                            spitY = posY;
                            switch (facing) {
                                case 0:
                                    spitDir = 0;
                                    break;
                                case 1:
                                    spitDir = 1;
                                    break;
                                case 2:
                                    spitDir = 2;
                                    break;
                                case 3:
                                    spitDir = 3;
                                    break;
                            }
                            break;
                    }
                }
                // Arrived on both axes: state 10 overrides any move picked by the two rolls above.
                if (absRelX <= 3 && absRelY <= 3) {
                    state = 10;
                    frame = 0;
                }
                // Directions 0 and 1 close the y gap first and 2 and 3 the x gap first. Only one
                // flag pair changes per call, and a gap of 3 or less counts as closed. In the
                // example, relY 30 sets moveDown. Once relY is within 3 the y flags are cleared
                // and relX 20 sets moveRight.
                switch (wanderDir) {
                    case 0:
                    case 1:
                        if (relY < -3) {
                            moveUp = true;
                            moveDown = false;
                        } else if (relY > 3) {
                            moveUp = false;
                            moveDown = true;
                        } else if (relX < -3) {
                            moveRight = false;
                            moveLeft = true;
                        } else if (relX > 3) {
                            moveRight = true;
                            moveLeft = false;
                        }
                        break;
                    case 2:
                    case 3:
                        if (relX < -3) {
                            moveRight = false;
                            moveLeft = true;
                        } else if (relX > 3) {
                            moveRight = true;
                            moveLeft = false;
                        } else if (relY < -3) {
                            moveUp = true;
                            moveDown = false;
                        } else if (relY > 3) {
                            moveUp = false;
                            moveDown = true;
                        }
                        break;
                }
                // The wall probes look along the current facing, while advance in state 1 moves by
                // the flags and then updates facing. If a check above changed the state, advance
                // instead moves along facing for states 2 to 7 and 10, and not at all for 0.
                walk(facing, speed);
                break;
            // Ends on frame 6. While it lasts, the body frame can strike the player through
            // strikeSwing.
            case 2:
                switch (frame) {
                    case 6:
                        state = 0;
                        frame = 0;
                        break;
                }
                break;
            case 3:
                // Dashes 14 pixels per step along facing until frame 7, while the spit plays at
                // its starting spot.
                walk(facing, 14);
                switch (frame) {
                    case 7:
                        state = 0;
                        frame = 0;
                        break;
                }
                break;
            case 4:
                // Keeps turning toward the player and walking at speed. On frame 25 the state ends
                // and a slash is left at the position reached.
                if (absDeltaX - absDeltaY > 0) {
                    faceVertical();
                    faceHorizontal();
                } else {
                    faceHorizontal();
                    faceVertical();
                }
                walk(facing, speed);
                switch (frame) {
                    case 25:
                        state = 0;
                        frame = 0;
                        slashActive = true;
                        slashFrame = 0;
                        slashX = posX;
                        slashY = posY;
                        break;
                }
                break;
            case 5:
                // Steps 2 pixels on frames 0 and 1. On frame 4 a randomInt(2) flip returns to idle
                // (0) or chains into state 6 (1).
                switch (frame) {
                    case 0:
                    case 1:
                        walk(facing, 2);
                        break;
                    case 4:
                        switch (GameScreen.randomInt(2)) {
                            case 0:
                                state = 0;
                                frame = 0;
                                break;
                            case 1:
                                state = 6;
                                frame = 0;
                                break;
                        }
                        break;
                }
                break;
            case 6:
                // Steps 2 pixels every step. On frame 10, randomInt(4) results 0, 2 and 3 chain
                // into state 7 and 1 returns to idle.
                walk(facing, 2);
                switch (frame) {
                    case 10:
                        switch (GameScreen.randomInt(4)) {
                            case 0:
                            case 2:
                            case 3:
                                state = 7;
                                frame = 0;
                                break;
                            case 1:
                                state = 0;
                                frame = 0;
                                break;
                        }
                        break;
                }
                break;
            case 7:
                // Steps 2 pixels every step and ends on frame 7, closing the 5, 6, 7 chain.
                walk(facing, 2);
                switch (frame) {
                    case 7:
                        state = 0;
                        frame = 0;
                        break;
                }
                break;
            case 8:
                // On frames 0 to 2 the enemy is pushed against its facing. That is the way advance
                // moves in state 8, so the wall probes check the direction it actually goes. With
                // knockback 6 it moves up to 6 pixels per step during those frames.
                switch (frame) {
                    case 0:
                    case 1:
                    case 2:
                        switch (facing) {
                            case 0:
                                walk(1, knockback);
                                break;
                            case 1:
                                walk(0, knockback);
                                break;
                            case 2:
                                walk(3, knockback);
                                break;
                            case 3:
                                walk(2, knockback);
                                break;
                        }
                        break;
                    case 5:
                        // Frame 5 decides: health at or below 0 starts dying. Otherwise
                        // randomInt(8) returning 0 counters with state 5, and any other result
                        // idles.
                        if (health <= 0) {
                            state = 9;
                            frame = 0;
                        } else {
                            switch (GameScreen.randomInt(8)) {
                                case 0:
                                    state = 5;
                                    frame = 0;
                                    break;
                                default:
                                    state = 0;
                                    frame = 0;
                                    break;
                            }
                        }
                        break;
                }
                break;
            // Holds 3 frames after reaching the wander spot, then idles. advance moves it along
            // facing while in this state.
            case 10:
                switch (frame) {
                    case 3:
                        state = 0;
                        frame = 0;
                        break;
                }
                break;
        }
    }

    /**
     * Type 2's state machine, laid out like thinkA but rolling every 4 frames. It has a bolt
     * (state 2), a whip dash (state 3) and a charge (state 4) instead of the spit and slash. It
     * ends by moving the live bolt, so the bolt keeps flying on every step whatever the enemy's
     * state.
     */
    public final void thinkB() {
        switch (state) {
            case 0:
                if (absDeltaX - absDeltaY > 0) {
                    faceVertical();
                    faceHorizontal();
                } else {
                    faceHorizontal();
                    faceVertical();
                }
                if (absDeltaX <= reachX + 3 && absDeltaY <= reachY + 3) {
                    // Rolls on frames 3, 7, 11 and so on. Result 3 starts a shot only when no bolt
                    // is in flight, and result 5 needs health below 100.
                    if (frame % 4 == 3) {
                        switch (GameScreen.randomInt(10)) {
                            case 0:
                                state = 5;
                                frame = 0;
                                break;
                            case 3:
                                if (bolt[0] == 0) {
                                    state = 2;
                                    frame = 0;
                                }
                                break;
                            case 4:
                                state = 3;
                                frame = 0;
                                // The whip's position and direction are fixed here at the enemy's
                                // spot; the whip turns active on frame 3 of state 3.
                                whipX = posX;
                                whipY = posY;
                                switch (facing) {
                                    case 0:
                                        whipDir = 0;
                                        break;
                                    case 1:
                                        whipDir = 1;
                                        break;
                                    case 2:
                                        whipDir = 2;
                                        break;
                                    case 3:
                                        whipDir = 3;
                                        break;
                                }
                                break;
                            case 5:
                                if (health < 100) {
                                    state = 4;
                                    frame = 0;
                                }
                                break;
                        }
                    }
                } else {
                    // As in thinkA, leaving reach starts wandering toward a random side of the
                    // player.
                    state = 1;
                    frame = 0;
                    switch (GameScreen.randomInt(4)) {
                        case 0:
                            wanderDir = 0;
                            break;
                        case 1:
                            wanderDir = 1;
                            break;
                        case 2:
                            wanderDir = 2;
                            break;
                        case 3:
                            wanderDir = 3;
                            break;
                    }
                }
                break;
            case 1:
                if (frame % 25 == 24) {
                    state = 0;
                    frame = 0;
                }
                switch (wanderDir) {
                    case 0:
                        relX = GameActor.posX - posX;
                        relY = GameActor.posY - reachY - posY;
                        absRelX = Math.abs(relX);
                        absRelY = Math.abs(relY);
                        break;
                    case 1:
                        relX = GameActor.posX - posX;
                        relY = GameActor.posY + reachY - posY;
                        absRelX = Math.abs(relX);
                        absRelY = Math.abs(relY);
                        break;
                    case 2:
                        relX = GameActor.posX - reachX - posX;
                        relY = GameActor.posY - posY;
                        absRelX = Math.abs(relX);
                        absRelY = Math.abs(relY);
                        break;
                    case 3:
                        relX = GameActor.posX + reachX - posX;
                        relY = GameActor.posY - posY;
                        absRelX = Math.abs(relX);
                        absRelY = Math.abs(relY);
                        break;
                }
                // While wandering, result 3 shoots only when the bolt slot is free, and result 4
                // starts the whip dash.
                if (absRelX <= 3) {
                    moveRight = false;
                    moveLeft = false;
                    switch (GameScreen.randomInt(10)) {
                        case 3:
                            if (bolt[0] == 0) {
                                state = 2;
                                frame = 0;
                            }
                            break;
                        case 4:
                            state = 3;
                            frame = 0;
                            whipX = posX;
                            whipY = posY;
                            switch (facing) {
                                case 0:
                                    whipDir = 0;
                                    break;
                                case 1:
                                    whipDir = 1;
                                    break;
                                case 2:
                                    whipDir = 2;
                                    break;
                                case 3:
                                    whipDir = 3;
                                    break;
                            }
                            break;
                    }
                }
                if (absRelY <= 3) {
                    moveUp = false;
                    moveDown = false;
                    switch (GameScreen.randomInt(10)) {
                        case 3:
                            if (bolt[0] == 0) {
                                state = 2;
                                frame = 0;
                            }
                            break;
                        case 4:
                            state = 3;
                            frame = 0;
                            whipX = posX;
                            whipY = posY;
                            switch (facing) {
                                case 0:
                                    whipDir = 0;
                                    break;
                                case 1:
                                    whipDir = 1;
                                    break;
                                case 2:
                                    whipDir = 2;
                                    break;
                                case 3:
                                    whipDir = 3;
                                    break;
                            }
                            break;
                    }
                }
                // Arrival on both axes overrides a move chosen above and enters state 10.
                if (absRelX <= 3 && absRelY <= 3) {
                    state = 10;
                    frame = 0;
                }
                switch (wanderDir) {
                    case 0:
                    case 1:
                        if (relY < -3) {
                            moveUp = true;
                            moveDown = false;
                        } else if (relY > 3) {
                            moveUp = false;
                            moveDown = true;
                        } else if (relX < -3) {
                            moveRight = false;
                            moveLeft = true;
                        } else if (relX > 3) {
                            moveRight = true;
                            moveLeft = false;
                        }
                        break;
                    case 2:
                    case 3:
                        if (relX < -3) {
                            moveRight = false;
                            moveLeft = true;
                        } else if (relX > 3) {
                            moveRight = true;
                            moveLeft = false;
                        } else if (relY < -3) {
                            moveUp = true;
                            moveDown = false;
                        } else if (relY > 3) {
                            moveUp = false;
                            moveDown = true;
                        }
                        break;
                }
                walk(facing, speed);
                break;
            // Fires on frame 3 and returns to idle on frame 4. launch ignores the request while a
            // bolt is already live, so one bolt exists at a time.
            case 2:
                switch (frame) {
                    case 3:
                        launch(facing);
                        break;
                    case 4:
                        state = 0;
                        frame = 0;
                        break;
                }
                break;
            case 3:
                // Dashes 20 pixels per step on frames 1 to 5, switches the whip on at frame 3 and
                // ends at frame 6. With one step per frame that is up to 100 pixels, unless walk
                // finds a wall.
                switch (frame) {
                    case 1:
                    case 2:
                        walk(facing, 20);
                        break;
                    case 3:
                        whipActive = true;
                        whipFrame = 0;
                        walk(facing, 20);
                        break;
                    case 4:
                    case 5:
                        walk(facing, 20);
                        break;
                    case 6:
                        state = 0;
                        frame = 0;
                        break;
                }
                break;
            case 4:
                // The charge appears at the enemy's position on frame 14, and the state ends on
                // frame 25. The enemy does not move during it.
                switch (frame) {
                    case 14:
                        chargeActive = true;
                        chargeFrame = 0;
                        chargeX = posX;
                        chargeY = posY;
                        break;
                    case 25:
                        state = 0;
                        frame = 0;
                        break;
                }
                break;
            case 5:
                // frame % 5 == 4 matches frames 4, 9, 14 and so on. The first flip that returns 0
                // or 1 leaves the state, to idle or to state 6.
                switch (frame % 5) {
                    case 4:
                        switch (GameScreen.randomInt(2)) {
                            case 0:
                                state = 0;
                                frame = 0;
                                break;
                            case 1:
                                state = 6;
                                frame = 0;
                                break;
                        }
                        break;
                }
                break;
            case 6:
                // Steps 2 pixels only on frames 6 to 8. Frame 10 chains into state 7 or idles as
                // in thinkA.
                switch (frame) {
                    case 6:
                    case 7:
                    case 8:
                        walk(facing, 2);
                        break;
                    case 10:
                        switch (GameScreen.randomInt(4)) {
                            case 0:
                            case 2:
                            case 3:
                                state = 7;
                                frame = 0;
                                break;
                            case 1:
                                state = 0;
                                frame = 0;
                                break;
                        }
                        break;
                }
                break;
            case 7:
                // Steps 2 pixels on frames 2 to 5 and ends on frame 7.
                switch (frame) {
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                        walk(facing, 2);
                        break;
                    case 7:
                        state = 0;
                        frame = 0;
                        break;
                }
                break;
            // Same knockback and frame 5 decision as in thinkA.
            case 8:
                switch (frame) {
                    case 0:
                    case 1:
                    case 2:
                        switch (facing) {
                            case 0:
                                walk(1, knockback);
                                break;
                            case 1:
                                walk(0, knockback);
                                break;
                            case 2:
                                walk(3, knockback);
                                break;
                            case 3:
                                walk(2, knockback);
                                break;
                        }
                        break;
                    case 5:
                        if (health <= 0) {
                            state = 9;
                            frame = 0;
                        } else {
                            switch (GameScreen.randomInt(8)) {
                                case 0:
                                    state = 5;
                                    frame = 0;
                                    break;
                                default:
                                    state = 0;
                                    frame = 0;
                                    break;
                            }
                        }
                        break;
                }
                break;
            case 10:
                switch (frame) {
                    case 3:
                        state = 0;
                        frame = 0;
                        break;
                }
                break;
        }
        // Runs on every call, including while hurt or dying, so a bolt finishes its flight.
        moveProjectiles();
    }

    /**
     * Type 3's state machine. It takes thinkA's idle rolls (every 8 frames, spit on result 4) and
     * thinkB's states 2 to 7. It adds a roll that switches the wander axis, and it returns
     * straight to idle from the hurt state when it survives. It ends by moving the live shots.
     */
    public final void thinkC() {
        switch (state) {
            case 0:
                if (absDeltaX - absDeltaY > 0) {
                    faceVertical();
                    faceHorizontal();
                } else {
                    faceHorizontal();
                    faceVertical();
                }
                if (absDeltaX <= reachX + 3 && absDeltaY <= reachY + 3) {
                    if (frame % 8 == 7) {
                        switch (GameScreen.randomInt(10)) {
                            case 0:
                                state = 5;
                                frame = 0;
                                break;
                            case 3:
                                state = 2;
                                frame = 0;
                                break;
                            case 4:
                                state = 3;
                                frame = 0;
                                spitActive = true;
                                spitFrame = 0;
                                spitX = posX;
                                spitY = posY;
                                switch (facing) {
                                    case 0:
                                        spitDir = 0;
                                        break;
                                    case 1:
                                        spitDir = 1;
                                        break;
                                    case 2:
                                        spitDir = 2;
                                        break;
                                    case 3:
                                        spitDir = 3;
                                        break;
                                }
                                break;
                            // Unlike types 1 and 2, state 4 needs no low health here.
                            case 5:
                                state = 4;
                                frame = 0;
                                break;
                            // Result 6 starts wandering on the other axis. A y side (0 or 1)
                            // becomes a random x side (2 or 3), and an x side becomes a random y
                            // side.
                            case 6:
                                state = 1;
                                frame = 0;
                                switch (wanderDir) {
                                    case 0:
                                    case 1:
                                        switch (GameScreen.randomInt(2)) {
                                            case 0:
                                                wanderDir = 2;
                                                break;
                                            case 1:
                                                wanderDir = 3;
                                                break;
                                        }
                                        break;
                                    case 2:
                                    case 3:
                                        switch (GameScreen.randomInt(2)) {
                                            case 0:
                                                wanderDir = 0;
                                                break;
                                            case 1:
                                                wanderDir = 1;
                                                break;
                                        }
                                        break;
                                }
                                break;
                        }
                    }
                } else {
                    state = 1;
                    frame = 0;
                    switch (GameScreen.randomInt(4)) {
                        case 0:
                            wanderDir = 0;
                            break;
                        case 1:
                            wanderDir = 1;
                            break;
                        case 2:
                            wanderDir = 2;
                            break;
                        case 3:
                            wanderDir = 3;
                            break;
                    }
                }
                break;
            case 1:
                if (frame % 25 == 24) {
                    state = 0;
                    frame = 0;
                }
                switch (wanderDir) {
                    case 0:
                        relX = GameActor.posX - posX;
                        relY = GameActor.posY - reachY - posY;
                        absRelX = Math.abs(relX);
                        absRelY = Math.abs(relY);
                        break;
                    case 1:
                        relX = GameActor.posX - posX;
                        relY = GameActor.posY + reachY - posY;
                        absRelX = Math.abs(relX);
                        absRelY = Math.abs(relY);
                        break;
                    case 2:
                        relX = GameActor.posX - reachX - posX;
                        relY = GameActor.posY - posY;
                        absRelX = Math.abs(relX);
                        absRelY = Math.abs(relY);
                        break;
                    case 3:
                        relX = GameActor.posX + reachX - posX;
                        relY = GameActor.posY - posY;
                        absRelX = Math.abs(relX);
                        absRelY = Math.abs(relY);
                        break;
                }
                // While wandering, result 4 starts the whip dash of state 3 rather than a spit.
                if (absRelX <= 3) {
                    moveRight = false;
                    moveLeft = false;
                    switch (GameScreen.randomInt(10)) {
                        case 3:
                            state = 2;
                            frame = 0;
                            break;
                        case 4:
                            state = 3;
                            frame = 0;
                            whipX = posX;
                            whipY = posY;
                            switch (facing) {
                                case 0:
                                    whipDir = 0;
                                    break;
                                case 1:
                                    whipDir = 1;
                                    break;
                                case 2:
                                    whipDir = 2;
                                    break;
                                case 3:
                                    whipDir = 3;
                                    break;
                            }
                            break;
                    }
                }
                if (absRelY <= 3) {
                    moveUp = false;
                    moveDown = false;
                    switch (GameScreen.randomInt(10)) {
                        case 3:
                            state = 2;
                            frame = 0;
                            break;
                        case 4:
                            state = 3;
                            frame = 0;
                            whipX = posX;
                            whipY = posY;
                            switch (facing) {
                                case 0:
                                    whipDir = 0;
                                    break;
                                case 1:
                                    whipDir = 1;
                                    break;
                                case 2:
                                    whipDir = 2;
                                    break;
                                case 3:
                                    whipDir = 3;
                                    break;
                            }
                            break;
                    }
                }
                if (absRelX <= 3 && absRelY <= 3) {
                    state = 10;
                    frame = 0;
                }
                switch (wanderDir) {
                    case 0:
                    case 1:
                        if (relY < -3) {
                            moveUp = true;
                            moveDown = false;
                        } else if (relY > 3) {
                            moveUp = false;
                            moveDown = true;
                        } else if (relX < -3) {
                            moveRight = false;
                            moveLeft = true;
                        } else if (relX > 3) {
                            moveRight = true;
                            moveLeft = false;
                        }
                        break;
                    case 2:
                    case 3:
                        if (relX < -3) {
                            moveRight = false;
                            moveLeft = true;
                        } else if (relX > 3) {
                            moveRight = true;
                            moveLeft = false;
                        } else if (relY < -3) {
                            moveUp = true;
                            moveDown = false;
                        } else if (relY > 3) {
                            moveUp = false;
                            moveDown = true;
                        }
                        break;
                }
                walk(facing, speed);
                break;
            case 2:
                switch (frame) {
                    // Fires on frame 3 into the shot slot chosen by shotKind and returns to idle
                    // on frame 4.
                    case 3:
                        launch(facing);
                        break;
                    case 4:
                        state = 0;
                        frame = 0;
                        break;
                }
                break;
            case 3:
                switch (frame) {
                    case 1:
                    case 2:
                        walk(facing, 20);
                        break;
                    case 3:
                        whipActive = true;
                        whipFrame = 0;
                        walk(facing, 20);
                        break;
                    case 4:
                    case 5:
                        walk(facing, 20);
                        break;
                    case 6:
                        state = 0;
                        frame = 0;
                        break;
                }
                break;
            case 4:
                switch (frame) {
                    case 14:
                        chargeActive = true;
                        chargeFrame = 0;
                        chargeX = posX;
                        chargeY = posY;
                        break;
                    case 25:
                        state = 0;
                        frame = 0;
                        break;
                }
                break;
            case 5:
                switch (frame % 5) {
                    case 4:
                        switch (GameScreen.randomInt(2)) {
                            case 0:
                                state = 0;
                                frame = 0;
                                break;
                            case 1:
                                state = 6;
                                frame = 0;
                                break;
                        }
                        break;
                }
                break;
            case 6:
                switch (frame) {
                    case 6:
                    case 7:
                    case 8:
                        walk(facing, 2);
                        break;
                    case 10:
                        switch (GameScreen.randomInt(4)) {
                            case 0:
                            case 2:
                            case 3:
                                state = 7;
                                frame = 0;
                                break;
                            case 1:
                                state = 0;
                                frame = 0;
                                break;
                        }
                        break;
                }
                break;
            case 7:
                switch (frame) {
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                        walk(facing, 2);
                        break;
                    case 7:
                        state = 0;
                        frame = 0;
                        break;
                }
                break;
            case 8:
                switch (frame) {
                    case 0:
                    case 1:
                    case 2:
                        switch (facing) {
                            case 0:
                                walk(1, knockback);
                                break;
                            case 1:
                                walk(0, knockback);
                                break;
                            case 2:
                                walk(3, knockback);
                                break;
                            case 3:
                                walk(2, knockback);
                                break;
                        }
                        break;
                    case 5:
                        // No counter roll: a surviving enemy always returns to idle.
                        if (health <= 0) {
                            state = 9;
                            frame = 0;
                        } else {
                            state = 0;
                            frame = 0;
                        }
                        break;
                }
                break;
            case 10:
                switch (frame) {
                    case 3:
                        state = 0;
                        frame = 0;
                        break;
                }
                break;
        }
        // Moves shotA and shotB on every call, whatever the state.
        moveProjectiles();
    }

    /**
     * State machine for types 4 to 6, with idle, wander, a lunge in state 5, hurt and dying. Out
     * of reach it starts wandering only when randomInt(20) returns 0 and otherwise waits in state
     * 0. On reaching its spot beside the player it goes back to idle rather than to state 10.
     */
    public final void thinkD() {
        switch (state) {
            case 0:
                if (absDeltaX - absDeltaY > 0) {
                    faceVertical();
                    faceHorizontal();
                } else {
                    faceHorizontal();
                    faceVertical();
                }
                if (absDeltaX <= reachX + 3 && absDeltaY <= reachY + 3) {
                    // Rolls on frames 4, 9, 14 and so on; randomInt(6) results 0 to 2 start the
                    // lunge, and others keep it idle.
                    if (frame % 5 == 4) {
                        switch (GameScreen.randomInt(6)) {
                            case 0:
                            case 1:
                            case 2:
                                state = 5;
                                frame = 0;
                                break;
                        }
                    }
                } else {
                    // One roll per step while out of reach; only 0 starts wandering, toward a
                    // random side of the player.
                    switch (GameScreen.randomInt(20)) {
                        case 0:
                            state = 1;
                            frame = 0;
                            switch (GameScreen.randomInt(4)) {
                                case 0:
                                    wanderDir = 0;
                                    break;
                                case 1:
                                    wanderDir = 1;
                                    break;
                                case 2:
                                    wanderDir = 2;
                                    break;
                                case 3:
                                    wanderDir = 3;
                                    break;
                            }
                            break;
                    }
                }
                break;
            case 1:
                if (frame % 25 == 24) {
                    state = 0;
                    frame = 0;
                }
                switch (wanderDir) {
                    case 0:
                        relX = GameActor.posX - posX;
                        relY = GameActor.posY - reachY - posY;
                        absRelX = Math.abs(relX);
                        absRelY = Math.abs(relY);
                        break;
                    case 1:
                        relX = GameActor.posX - posX;
                        relY = GameActor.posY + reachY - posY;
                        absRelX = Math.abs(relX);
                        absRelY = Math.abs(relY);
                        break;
                    case 2:
                        relX = GameActor.posX - reachX - posX;
                        relY = GameActor.posY - posY;
                        absRelX = Math.abs(relX);
                        absRelY = Math.abs(relY);
                        break;
                    case 3:
                        relX = GameActor.posX + reachX - posX;
                        relY = GameActor.posY - posY;
                        absRelX = Math.abs(relX);
                        absRelY = Math.abs(relY);
                        break;
                }
                // Unlike types 1 to 3, lining up on an axis only stops movement on it and starts
                // no move.
                if (absRelX <= 3) {
                    moveRight = false;
                    moveLeft = false;
                }
                if (absRelY <= 3) {
                    moveUp = false;
                    moveDown = false;
                }
                // Arrival returns to idle, and the walk below then moves nothing because advance
                // ignores state 0.
                if (absRelX <= 3 && absRelY <= 3) {
                    state = 0;
                    frame = 0;
                }
                switch (wanderDir) {
                    case 0:
                    case 1:
                        if (relY < -3) {
                            moveUp = true;
                            moveDown = false;
                        } else if (relY > 3) {
                            moveUp = false;
                            moveDown = true;
                        } else if (relX < -3) {
                            moveRight = false;
                            moveLeft = true;
                        } else if (relX > 3) {
                            moveRight = true;
                            moveLeft = false;
                        }
                        break;
                    case 2:
                    case 3:
                        if (relX < -3) {
                            moveRight = false;
                            moveLeft = true;
                        } else if (relX > 3) {
                            moveRight = true;
                            moveLeft = false;
                        } else if (relY < -3) {
                            moveUp = true;
                            moveDown = false;
                        } else if (relY > 3) {
                            moveUp = false;
                            moveDown = true;
                        }
                        break;
                }
                walk(facing, speed);
                break;
            case 5:
                // On frames 4, 9, 14 and so on, randomInt(10) returning 0 restarts the lunge from
                // frame 0; any other result ends it.
                switch (frame % 5) {
                    case 4:
                        switch (GameScreen.randomInt(10)) {
                            case 0:
                                frame = 0;
                                break;
                            default:
                                state = 0;
                                frame = 0;
                                break;
                        }
                        break;
                }
                break;
            case 8:
                switch (frame) {
                    case 0:
                    case 1:
                    case 2:
                        switch (facing) {
                            case 0:
                                walk(1, knockback);
                                break;
                            case 1:
                                walk(0, knockback);
                                break;
                            case 2:
                                walk(3, knockback);
                                break;
                            case 3:
                                walk(2, knockback);
                                break;
                        }
                        break;
                    case 5:
                        if (health <= 0) {
                            state = 9;
                            frame = 0;
                            // The death pose is picked once, here, and paintTypeD and paintTypeE
                            // read it for the whole blink.
                            deathType = GameScreen.randomInt(2);
                        } else {
                            // Survivors counter with the lunge when randomInt(5) returns 0, and
                            // idle otherwise.
                            switch (GameScreen.randomInt(5)) {
                                case 0:
                                    state = 5;
                                    frame = 0;
                                    break;
                                default:
                                    state = 0;
                                    frame = 0;
                                    break;
                            }
                        }
                        break;
                }
                break;
            case 9:
                switch (frame) {
                    case 9:
                        spawnState = 2;
                        break;
                }
                break;
        }
    }

    /**
     * Hits on this enemy from character 1's attacks. Area and skill hits are applied first and can
     * stack with a normal strike in the same call. Damage is multiplied by damageMultiplier: with
     * damageMultiplier 2 a state 4 strike takes 40, so a 500-health enemy needs 13 of them. Each of
     * these hits adds 1 energy to the player, capped at 100.
     */
    public final void checkHitsRole1() {
        // The ring uses hitTestSecondary, a separate test from the main attack. It does not turn
        // the enemy, so its knockback of 2 follows the enemy's current facing.
        if (GameActor.ringActive && GameActor.hitTestSecondary(hitBox)) {
            hurt = 1;
            state = 8;
            frame = 0;
            health -= 6 * screen.damageMultiplier;
            knockback = 2;
            hitEffect = 2;
            GameActor.power++;
            if (GameActor.power >= 100) {
                GameActor.power = 100;
            }
        }
        // The slash does 6 per multiplier with knockback 3 and also leaves facing unchanged.
        if (GameActor.slashActive && GameActor.hitTest(hitBox)) {
            hurt = 1;
            state = 8;
            frame = 0;
            health -= 6 * screen.damageMultiplier;
            knockback = 3;
            hitEffect = 2;
            GameActor.power++;
            if (GameActor.power >= 100) {
                GameActor.power = 100;
            }
        }
        // Outside player states 2 to 7 no body strike is checked and hurt is cleared, including
        // after a ring or slash hit in this call.
        if (GameActor.state != 2 && GameActor.state != 3 && GameActor.state != 4 && GameActor.state != 5 && GameActor.state != 6 && GameActor.state != 7) {
            hurt = 0;
            return;
        }
        if (GameActor.hitTest(hitBox)) {
            hurt = 1;
            state = 8;
            frame = 0;
            GameActor.power++;
            if (GameActor.power >= 100) {
                GameActor.power = 100;
            }
            // The enemy turns to face the player, opposite to the player's facing, so the state 8
            // knockback pushes it away from the player.
            switch (GameActor.facing) {
                case 0:
                    facing = 1;
                    break;
                case 1:
                    facing = 0;
                    break;
                case 2:
                    facing = 3;
                    break;
                case 3:
                    facing = 2;
                    break;
            }
            // Player state 4 does the most, 20 per multiplier with knockback 4. State 3 does 8 but
            // pushes 20 pixels per step, so over frames 0 to 2 it can shove the enemy 60 pixels at
            // one step per frame.
            switch (GameActor.state) {
                case 2:
                    health -= 8 * screen.damageMultiplier;
                    knockback = 6;
                    hitEffect = 2;
                    break;
                case 3:
                    health -= 8 * screen.damageMultiplier;
                    knockback = 20;
                    hitEffect = 2;
                    break;
                case 4:
                    health -= 20 * screen.damageMultiplier;
                    knockback = 4;
                    hitEffect = 2;
                    break;
                case 5:
                    health -= 2 * screen.damageMultiplier;
                    knockback = 2;
                    hitEffect = GameScreen.randomInt(2);
                    break;
                case 6:
                    health -= 6 * screen.damageMultiplier;
                    knockback = 4;
                    hitEffect = 2;
                    break;
                case 7:
                    health -= 8 * screen.damageMultiplier;
                    knockback = 4;
                    hitEffect = GameScreen.randomInt(2);
                    break;
            }
            return;
        }
        hurt = 0;
    }

    /**
     * Hits from character 2: the burst area, projectile projA and the flash are checked first and
     * can stack. Then comes the body strike in player states 2 to 7, behind the same gate as in
     * checkHitsRole1. The burst adds no energy, and the flash does not set hurt.
     */
    public final void checkHitsRole2() {
        if (GameActor.burstActive && GameActor.hitTestSecondary(hitBox)) {
            hurt = 1;
            state = 8;
            frame = 0;
            health -= 6 * screen.damageMultiplier;
            knockback = 2;
            hitEffect = GameScreen.randomInt(2);
        }
        if (GameActor.projA[0] == 1 && GameActor.hitTest(hitBox)) {
            // projA[7] is the projectile's direction, and the enemy turns against it. In state 8
            // advance then carries it along the projectile's path: a shot toward larger x (3) sets
            // facing 2, and knockback increases posX.
            switch (GameActor.projA[7]) {
                case 0:
                    facing = 1;
                    break;
                case 1:
                    facing = 0;
                    break;
                case 2:
                    facing = 3;
                    break;
                case 3:
                    facing = 2;
                    break;
            }
            state = 8;
            frame = 0;
            GameActor.power++;
            if (GameActor.power >= 100) {
                GameActor.power = 100;
            }
            health -= 6 * screen.damageMultiplier;
            knockback = 5;
            hitEffect = GameScreen.randomInt(2);
        }
        // The flash does 6 per multiplier with knockback 3 and leaves facing unchanged.
        if (GameActor.flashActive && GameActor.hitTest(hitBox)) {
            state = 8;
            frame = 0;
            GameActor.power++;
            if (GameActor.power >= 100) {
                GameActor.power = 100;
            }
            health -= 6 * screen.damageMultiplier;
            knockback = 3;
            hitEffect = 2;
        }
        if (GameActor.state != 2 && GameActor.state != 3 && GameActor.state != 4 && GameActor.state != 5 && GameActor.state != 6 && GameActor.state != 7) {
            hurt = 0;
            return;
        }
        if (GameActor.hitTest(hitBox)) {
            hurt = 1;
            state = 8;
            frame = 0;
            GameActor.power++;
            if (GameActor.power >= 100) {
                GameActor.power = 100;
            }
            switch (GameActor.facing) {
                case 0:
                    facing = 1;
                    break;
                case 1:
                    facing = 0;
                    break;
                case 2:
                    facing = 3;
                    break;
                case 3:
                    facing = 2;
                    break;
            }
            // Same table as checkHitsRole1 except state 3, which does 6 per multiplier with
            // knockback 8, and state 2, which picks a random effect.
            switch (GameActor.state) {
                case 2:
                    health -= 8 * screen.damageMultiplier;
                    knockback = 6;
                    hitEffect = GameScreen.randomInt(2);
                    break;
                case 3:
                    health -= 6 * screen.damageMultiplier;
                    knockback = 8;
                    hitEffect = 2;
                    break;
                case 4:
                    health -= 20 * screen.damageMultiplier;
                    knockback = 4;
                    hitEffect = 2;
                    break;
                case 5:
                    health -= 2 * screen.damageMultiplier;
                    knockback = 2;
                    hitEffect = GameScreen.randomInt(2);
                    break;
                case 6:
                    health -= 6 * screen.damageMultiplier;
                    knockback = 4;
                    hitEffect = 2;
                    break;
                case 7:
                    health -= 8 * screen.damageMultiplier;
                    knockback = 4;
                    hitEffect = GameScreen.randomInt(2);
                    break;
            }
            return;
        }
        hurt = 0;
    }

    /**
     * Character 3's attacks. The heavy projectile does the most damage, 30 times damageMultiplier, and
     * the area hit adds no energy.
     */
    public final void checkHitsRole3() {
        // The warp area hit does 8 per multiplier with knockback 2, leaves facing unchanged and
        // adds no energy.
        if (GameActor.warpActive && GameActor.hitTestSecondary(hitBox)) {
            hurt = 1;
            state = 8;
            frame = 0;
            health -= 8 * screen.damageMultiplier;
            knockback = 2;
            hitEffect = GameScreen.randomInt(2);
        }
        // projB turns the enemy against its direction as in checkHitsRole2 and does 20 per
        // multiplier with knockback 5.
        if (GameActor.projB[0] == 1 && GameActor.hitTest(hitBox)) {
            switch (GameActor.projB[7]) {
                case 0:
                    facing = 1;
                    break;
                case 1:
                    facing = 0;
                    break;
                case 2:
                    facing = 3;
                    break;
                case 3:
                    facing = 2;
                    break;
            }
            state = 8;
            frame = 0;
            GameActor.power++;
            if (GameActor.power >= 100) {
                GameActor.power = 100;
            }
            health -= 20 * screen.damageMultiplier;
            knockback = 5;
            hitEffect = GameScreen.randomInt(2);
        }
        // Both projectiles can land in the same call, 50 times damageMultiplier together.
        if (GameActor.projC[0] == 1 && GameActor.hitTest(hitBox)) {
            switch (GameActor.projC[7]) {
                case 0:
                    facing = 1;
                    break;
                case 1:
                    facing = 0;
                    break;
                case 2:
                    facing = 3;
                    break;
                case 3:
                    facing = 2;
                    break;
            }
            state = 8;
            frame = 0;
            GameActor.power++;
            if (GameActor.power >= 100) {
                GameActor.power = 100;
            }
            health -= 30 * screen.damageMultiplier;
            knockback = 5;
            hitEffect = GameScreen.randomInt(2);
        }
        // The bomb does 8 per multiplier with knockback 5 and adds energy, but it neither sets
        // hurt nor turns the enemy.
        if (GameActor.bombActive && GameActor.hitTest(hitBox)) {
            state = 8;
            frame = 0;
            GameActor.power++;
            if (GameActor.power >= 100) {
                GameActor.power = 100;
            }
            health -= 8 * screen.damageMultiplier;
            knockback = 5;
            hitEffect = GameScreen.randomInt(2);
        }
        if (GameActor.state != 2 && GameActor.state != 3 && GameActor.state != 4 && GameActor.state != 5 && GameActor.state != 6 && GameActor.state != 7) {
            hurt = 0;
            return;
        }
        if (GameActor.hitTest(hitBox)) {
            hurt = 1;
            state = 8;
            frame = 0;
            GameActor.power++;
            if (GameActor.power >= 100) {
                GameActor.power = 100;
            }
            switch (GameActor.facing) {
                case 0:
                    facing = 1;
                    break;
                case 1:
                    facing = 0;
                    break;
                case 2:
                    facing = 3;
                    break;
                case 3:
                    facing = 2;
                    break;
            }
            // Body strikes here do 10 per multiplier. Player states 2 and 4 push 10 pixels per
            // step, and states 5 to 7 only 2.
            switch (GameActor.state) {
                case 2:
                case 4:
                    health -= 10 * screen.damageMultiplier;
                    knockback = 10;
                    hitEffect = GameScreen.randomInt(2);
                    break;
                case 5:
                case 6:
                case 7:
                    health -= 10 * screen.damageMultiplier;
                    knockback = 2;
                    hitEffect = GameScreen.randomInt(2);
                    break;
            }
            return;
        }
        hurt = 0;
    }

    /**
     * Moves the enemy amount pixels toward dir unless a wall is in the way. Two probe points 12 +
     * amount beyond the centre map to 24-pixel tiles of map layer 0, looked up in
     * GameMap.walkable. If both are free, advance makes the move, choosing its direction by state.
     * If one is free, the enemy is snapped against the wall and slides toward the free side. If
     * neither is free, it is snapped and its state reset. clampPosition runs last in every case.
     */
    public final void walk(int dir, int amount) {
        switch (dir) {
            case 0:
                // Example: dir 0 with amount 6 at (100, 100) gives probes (89, 82) and (111, 82),
                // which are tiles (3, 3) and (4, 3).
                probeX1 = posX - 11;
                probeY1 = posY - 12 - amount;
                probeX2 = posX + 11;
                probeY2 = posY - 12 - amount;
                break;
            case 1:
                probeX1 = posX - 11;
                probeY1 = posY + 12 + amount;
                probeX2 = posX + 11;
                probeY2 = posY + 12 + amount;
                break;
            case 2:
                probeX1 = posX - 12 - amount;
                probeY1 = posY - 6;
                probeX2 = posX - 12 - amount;
                probeY2 = posY + 6;
                break;
            case 3:
                probeX1 = posX + 12 + amount;
                probeY1 = posY - 6;
                probeX2 = posX + 12 + amount;
                probeY2 = posY + 6;
                break;
        }
        int tileX1 = probeX1 / 24;
        int tileY1 = probeY1 / 24;
        int tileX2 = probeX2 / 24;
        int tileY2 = probeY2 / 24;
        int slide = 0;
        // A probe off the map skips the move entirely. The >= 0 tests also matter because integer
        // division would map a probe at -5 to tile 0.
        if (probeX1 >= 0 && probeX2 < GameMap.mapData[0][0].length * 24 && probeY1 >= 0 && probeY2 < GameMap.mapData[0].length * 24) {
            if (GameMap.walkable[GameMap.mapData[0][tileY1][tileX1]] == 1 && GameMap.walkable[GameMap.mapData[0][tileY2][tileX2]] == 1) {
                advance(amount);
            } else {
                // blocked: slide along the wall if only one probe corner is free
                if (GameMap.walkable[GameMap.mapData[0][tileY1][tileX1]] == 0 && GameMap.walkable[GameMap.mapData[0][tileY2][tileX2]] == 0) {
                    slide = 0;
                } else if (GameMap.walkable[GameMap.mapData[0][tileY1][tileX1]] != 0) {
                    slide = 1;
                } else if (GameMap.walkable[GameMap.mapData[0][tileY2][tileX2]] != 0) {
                    slide = 2;
                }
                switch (dir) {
                    case 0:
                        switch (slide) {
                            case 0:
                                // The snap puts posY 12 pixels below the bottom edge of the
                                // blocked tile row. In the example, row 3 gives (3 + 1) * 24 + 12
                                // = 108, so a probe with no extra amount lies on that edge.
                                posY = ((tileY1 + 1) * 24) + 12;
                                // A fully blocked move also ends the current move: state 0, or 9
                                // when health is at or below 0. A hurt enemy with no health that
                                // is knocked into a wall therefore starts dying at once.
                                if (health <= 0) {
                                    state = 9;
                                    frame = 0;
                                } else {
                                    state = 0;
                                    frame = 0;
                                }
                                break;
                            case 1:
                                // Probe 1 is the side at smaller x, so sliding toward its free
                                // tile lowers posX; in case 2 only probe 2's side is free and posX
                                // rises.
                                posX -= amount;
                                posY = ((tileY1 + 1) * 24) + 12;
                                break;
                            case 2:
                                posX += amount;
                                posY = ((tileY1 + 1) * 24) + 12;
                                break;
                        }
                        break;
                    case 1:
                        switch (slide) {
                            case 0:
                                // For downward moves the snap puts posY 12 pixels above the top
                                // edge of the blocked row: tile row 5 gives 5 * 24 - 12 = 108.
                                posY = (tileY1 * 24) - 12;
                                if (health <= 0) {
                                    state = 9;
                                    frame = 0;
                                } else {
                                    state = 0;
                                    frame = 0;
                                }
                                break;
                            case 1:
                                posX -= amount;
                                posY = (tileY1 * 24) - 12;
                                break;
                            case 2:
                                posX += amount;
                                posY = (tileY1 * 24) - 12;
                                break;
                        }
                        break;
                    case 2:
                        // Horizontal moves snap posX 12 pixels clear of the blocked column and
                        // slide along y. Probe 1 is the upper point (posY - 6), so a free probe 1
                        // lowers posY.
                        switch (slide) {
                            case 0:
                                posX = ((tileX1 + 1) * 24) + 12;
                                if (health <= 0) {
                                    state = 9;
                                    frame = 0;
                                } else {
                                    state = 0;
                                    frame = 0;
                                }
                                break;
                            case 1:
                                posY -= amount;
                                posX = ((tileX1 + 1) * 24) + 12;
                                break;
                            case 2:
                                posY += amount;
                                posX = ((tileX1 + 1) * 24) + 12;
                                break;
                        }
                        break;
                    case 3:
                        switch (slide) {
                            case 0:
                                posX = (tileX1 * 24) - 12;
                                if (health <= 0) {
                                    state = 9;
                                    frame = 0;
                                } else {
                                    state = 0;
                                    frame = 0;
                                }
                                break;
                            case 1:
                                posY -= amount;
                                posX = (tileX1 * 24) - 12;
                                break;
                            case 2:
                                posY += amount;
                                posX = (tileX1 * 24) - 12;
                                break;
                        }
                        break;
                }
            }
        }
        // Runs even when the move was skipped or blocked, keeping the position inside the map
        // margins.
        clampPosition();
    }

    /**
     * Keeps the position inside the map with a 24-pixel margin on the left, right and bottom and
     * 50 pixels at the top. Example: with mapPixelWidth 480, posX 470 becomes 456 and posX 10
     * becomes 24. posY 30 becomes 50.
     */
    public final void clampPosition() {
        if (posX < 24) {
            posX = 24;
        } else if (posX > GameMap.mapPixelWidth - 24) {
            posX = GameMap.mapPixelWidth - 24;
        }
        if (posY < 50) {
            posY = 50;
        } else if (posY > GameMap.mapPixelHeight - 24) {
            posY = GameMap.mapPixelHeight - 24;
        }
    }

    /**
     * Applies one step of amt pixels chosen by state. In state 1 the first true move flag decides
     * and also sets facing. In states 2 to 7 and 10 the step goes along facing, and in state 8
     * against it. States 0 and 9 do not move. walk calls this only after both probes found free
     * tiles.
     */
    public final void advance(int amt) {
        switch (state) {
            case 1:
                if (moveUp) {
                    posY -= amt;
                    facing = 0;
                } else if (moveDown) {
                    posY += amt;
                    facing = 1;
                } else if (moveLeft) {
                    posX -= amt;
                    facing = 2;
                } else if (moveRight) {
                    posX += amt;
                    facing = 3;
                }
                break;
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 10:
                switch (facing) {
                    case 0:
                        posY -= amt;
                        break;
                    case 1:
                        posY += amt;
                        break;
                    case 2:
                        posX -= amt;
                        break;
                    case 3:
                        posX += amt;
                        break;
                }
                break;
            // Knockback moves away from facing. checkHits turns the enemy toward the player, so a
            // player facing 3 (increasing x) leaves the enemy facing 2, and it is pushed toward
            // increasing x.
            case 8:
                switch (facing) {
                    case 0:
                        posY += amt;
                        break;
                    case 1:
                        posY -= amt;
                        break;
                    case 2:
                        posX += amt;
                        break;
                    case 3:
                        posX -= amt;
                        break;
                }
                break;
        }
    }

    /**
     * Starts a projectile toward direction if its slot is free. Type 2 uses bolt; type 3 uses
     * shotA or shotB by shotKind. Origin and current position start equal, speed is 10 and the
     * animation counter is 0, and the active flag is set last. While a slot is active a launch
     * into it does nothing, so each slot holds one projectile.
     */
    public final void launch(int direction) {
        switch (type) {
            case 2:
                if (bolt[0] == 0) {
                    bolt[7] = direction;
                    // The bolt starts offset from the body by direction: 40 up for 0, at the
                    // position for 1, and 30 to the side and 32 up for 2 and 3. Example: at (100,
                    // 200) with direction 3 the origin is (130, 168).
                    switch (bolt[7]) {
                        case 0:
                            bolt[1] = posX;
                            bolt[2] = posY - 40;
                            bolt[3] = bolt[1];
                            bolt[4] = bolt[2];
                            break;
                        case 1:
                            bolt[1] = posX;
                            bolt[2] = posY;
                            bolt[3] = bolt[1];
                            bolt[4] = bolt[2];
                            break;
                        case 2:
                            bolt[1] = posX - 30;
                            bolt[2] = posY - 32;
                            bolt[3] = bolt[1];
                            bolt[4] = bolt[2];
                            break;
                        case 3:
                            bolt[1] = posX + 30;
                            bolt[2] = posY - 32;
                            bolt[3] = bolt[1];
                            bolt[4] = bolt[2];
                            break;
                    }
                    bolt[5] = 10;
                    bolt[6] = 0;
                    bolt[0] = 1;
                }
                break;
            case 3:
                switch (shotKind) {
                    case 1:
                        // Type 3 shots start at the enemy's position whatever the direction.
                        if (shotA[0] == 0) {
                            shotA[7] = direction;
                            shotA[1] = posX;
                            shotA[2] = posY;
                            shotA[3] = shotA[1];
                            shotA[4] = shotA[2];
                            shotA[5] = 10;
                            shotA[6] = 0;
                            shotA[0] = 1;
                        }
                        break;
                    case 2:
                        if (shotB[0] == 0) {
                            shotB[7] = direction;
                            shotB[1] = posX;
                            shotB[2] = posY;
                            shotB[3] = shotB[1];
                            shotB[4] = shotB[2];
                            shotB[5] = 10;
                            shotB[6] = 0;
                            shotB[0] = 1;
                        }
                        break;
                }
                break;
        }
    }

    // projectiles disappear after travelling 100 pixels
    public final void moveProjectiles() {
        switch (type) {
            case 2:
                // A live bolt moves bolt[5] pixels along bolt[7] and is freed once it is 100
                // pixels from its origin. At speed 10 it reaches 100 on the tenth call and is
                // removed then, having been active for ten moves.
                if (bolt[0] == 1) {
                    switch (bolt[7]) {
                        case 0:
                            bolt[4] -= bolt[5];
                            if (bolt[2] - bolt[4] >= 100) {
                                bolt[0] = 0;
                            }
                            break;
                        case 1:
                            bolt[4] += bolt[5];
                            if (bolt[4] - bolt[2] >= 100) {
                                bolt[0] = 0;
                            }
                            break;
                        case 2:
                            bolt[3] -= bolt[5];
                            if (bolt[1] - bolt[3] >= 100) {
                                bolt[0] = 0;
                            }
                            break;
                        case 3:
                            bolt[3] += bolt[5];
                            if (bolt[3] - bolt[1] >= 100) {
                                bolt[0] = 0;
                            }
                            break;
                    }
                }
                break;
            case 3:
                // shotA and shotB move independently under the same 100-pixel rule.
                if (shotA[0] == 1) {
                    switch (shotA[7]) {
                        case 0:
                            shotA[4] -= shotA[5];
                            if (shotA[2] - shotA[4] >= 100) {
                                shotA[0] = 0;
                            }
                            break;
                        case 1:
                            shotA[4] += shotA[5];
                            if (shotA[4] - shotA[2] >= 100) {
                                shotA[0] = 0;
                            }
                            break;
                        case 2:
                            shotA[3] -= shotA[5];
                            if (shotA[1] - shotA[3] >= 100) {
                                shotA[0] = 0;
                            }
                            break;
                        case 3:
                            shotA[3] += shotA[5];
                            if (shotA[3] - shotA[1] >= 100) {
                                shotA[0] = 0;
                            }
                            break;
                    }
                }
                if (shotB[0] == 1) {
                    switch (shotB[7]) {
                        case 0:
                            shotB[4] -= shotB[5];
                            if (shotB[2] - shotB[4] >= 100) {
                                shotB[0] = 0;
                            }
                            break;
                        case 1:
                            shotB[4] += shotB[5];
                            if (shotB[4] - shotB[2] >= 100) {
                                shotB[0] = 0;
                            }
                            break;
                        case 2:
                            shotB[3] -= shotB[5];
                            if (shotB[1] - shotB[3] >= 100) {
                                shotB[0] = 0;
                            }
                            break;
                        case 3:
                            shotB[3] += shotB[5];
                            if (shotB[3] - shotB[1] >= 100) {
                                shotB[0] = 0;
                            }
                            break;
                    }
                }
                break;
        }
    }

    /**
     * Draws each live projectile at its current position and advances its animation counter on
     * every call, paused or not, unlike frame. The counters are what hitTest uses, so the tested
     * frame follows the drawn one.
     */
    public final void paintProjectiles(Graphics g) {
        switch (type) {
            case 2:
                if (bolt[0] == 1) {
                    screen.drawSpriteSet3(g, GameActor.spriteIdsB[38], bolt[6] % 3, bolt[3], bolt[4]);
                    bolt[6]++;
                }
                break;
            case 3:
                if (shotA[0] == 1) {
                    switch (shotA[7]) {
                        case 0:
                            screen.drawSpriteSet3(g, GameActor.spriteIdsC[25], shotA[6] % 3, shotA[3], shotA[4]);
                            break;
                        case 1:
                            screen.drawSpriteSet3(g, GameActor.spriteIdsC[26], shotA[6] % 3, shotA[3], shotA[4]);
                            break;
                        case 2:
                            screen.drawSpriteSet3(g, GameActor.spriteIdsC[27], shotA[6] % 3, shotA[3], shotA[4]);
                            break;
                        case 3:
                            screen.drawSpriteSet3(g, GameActor.spriteIdsC[28], shotA[6] % 3, shotA[3], shotA[4]);
                            break;
                    }
                    shotA[6]++;
                }
                if (shotB[0] == 1) {
                    switch (shotB[7]) {
                        case 0:
                            screen.drawSpriteSet3(g, GameActor.spriteIdsC[29], shotB[6] % 6, shotB[3], shotB[4]);
                            break;
                        case 1:
                            screen.drawSpriteSet3(g, GameActor.spriteIdsC[30], shotB[6] % 6, shotB[3], shotB[4]);
                            break;
                        case 2:
                            screen.drawSpriteSet3(g, GameActor.spriteIdsC[31], shotB[6] % 6, shotB[3], shotB[4]);
                            break;
                        case 3:
                            screen.drawSpriteSet3(g, GameActor.spriteIdsC[32], shotB[6] % 6, shotB[3], shotB[4]);
                            break;
                    }
                    shotB[6]++;
                }
                break;
        }
    }

    /**
     * Draws an active enemy: the type's sprite and effects, then a health bar, then advances frame
     * unless screen.paused is set. For spawnState 0 or 2 nothing is drawn and frame stays put.
     * Because frame only advances here, the frame-based timings in the think methods stop while
     * paused or while the enemy is not painted.
     */
    public final void paint(Graphics g) {
        if (spawnState == 1) {
            switch (type) {
                case 1:
                    paintTypeA(g);
                    break;
                case 2:
                    paintTypeB(g);
                    break;
                case 3:
                    paintTypeC(g);
                    break;
                case 4:
                    paintTypeD(g);
                    break;
                case 5:
                case 6:
                    paintTypeE(g);
                    break;
            }
            // health bar above the enemy
            switch (type) {
                case 1:
                case 2:
                case 3:
                    // A white frame and a red fill. Positions subtract GameMap.offsetX and offsetY to
                    // go from map to screen.
                    g.setColor(0xffffff);
                    g.fillRoundRect(posX - 12 - GameMap.offsetX, (posY - 51) - GameMap.offsetY, 24, 4, 3, 3);
                    g.setColor(0xff0000);
                    // Fill width is health scaled to 22 pixels against the starting 500: health
                    // 250 gives 11, and health 20 gives 440 / 500 = 0.
                    g.fillRoundRect((posX - 11) - GameMap.offsetX, (posY - 50) - GameMap.offsetY, (health * 22) / 500, 2, 2, 2);
                    break;
                case 4:
                case 5:
                case 6:
                    g.setColor(0xffffff);
                    g.fillRoundRect(posX - 12 - GameMap.offsetX, (posY - 51) - GameMap.offsetY, 24, 4, 3, 3);
                    g.setColor(0xff0000);
                    // Scaled against the starting 200 for types 4 to 6: health 100 gives 11 and
                    // health 200 gives the full 22.
                    g.fillRoundRect((posX - 11) - GameMap.offsetX, (posY - 50) - GameMap.offsetY, (health * 22) / 200, 2, 2, 2);
                    break;
            }
            // When paused, frame holds, so timed state changes and the animation freeze together.
            if (!screen.paused) {
                frame++;
            }
        }
    }

    /**
     * Draws the hit effect chosen by hitEffect over a hurt enemy; the paint methods call it in
     * state 8 after the body. Effects 0 and 1 sit 15 pixels above posY. Effect 2 uses a sprite for
     * the player's role, and only roles 1 and 2 have one here.
     */
    public final void paintEffect(Graphics g) {
        switch (hitEffect) {
            case 0:
                // Limits effect 0 to frames 0 to 4 of the hurt state; effect 1 loops for as long
                // as state 8 lasts.
                if (frame < 5) {
                    screen.drawSpriteSet4(g, GameActor.effectIds[0], frame % 4, posX, posY - 15);
                }
                break;
            case 1:
                screen.drawSpriteSet4(g, GameActor.effectIds[1], frame % 5, posX, posY - 15);
                break;
            case 2:
                switch (screen.roleIndex) {
                    case 1:
                        screen.drawSpriteSet2(g, GameActor.spriteIdsA[41], frame % 5, posX, posY);
                        break;
                    case 2:
                        screen.drawSpriteSet2(g, GameActor.spriteIdsB[44], frame % 5, posX, posY);
                        break;
                }
                break;
        }
    }

    /**
     * Draws type 1: the spit and slash first so the body appears over them, then the body by state
     * and facing. Sprite indices and modulo lengths match hitTest, so the frame drawn is the frame
     * tested.
     */
    public final void paintTypeA(Graphics g) {
        paintSpit(g);
        paintSlash(g);
        switch (state) {
            case 0:
                // Idle cycles 6 frames and walking 4, from spriteIdsA 0 to 7.
                switch (facing) {
                    case 0:
                        screen.drawSpriteSet3(g, GameActor.spriteIdsA[0], frame % 6, posX, posY);
                        break;
                    case 1:
                        screen.drawSpriteSet3(g, GameActor.spriteIdsA[1], frame % 6, posX, posY);
                        break;
                    case 2:
                        screen.drawSpriteSet3(g, GameActor.spriteIdsA[2], frame % 6, posX, posY);
                        break;
                    case 3:
                        screen.drawSpriteSet3(g, GameActor.spriteIdsA[3], frame % 6, posX, posY);
                        break;
                }
                break;
            case 1:
                switch (facing) {
                    case 0:
                        screen.drawSpriteSet3(g, GameActor.spriteIdsA[4], frame % 4, posX, posY);
                        break;
                    case 1:
                        screen.drawSpriteSet3(g, GameActor.spriteIdsA[5], frame % 4, posX, posY);
                        break;
                    case 2:
                        screen.drawSpriteSet3(g, GameActor.spriteIdsA[6], frame % 4, posX, posY);
                        break;
                    case 3:
                        screen.drawSpriteSet3(g, GameActor.spriteIdsA[7], frame % 4, posX, posY);
                        break;
                }
                break;
            case 2:
                switch (facing) {
                    case 0:
                        screen.drawSpriteSet3(g, GameActor.spriteIdsA[8], frame % 6, posX, posY);
                        break;
                    case 1:
                        screen.drawSpriteSet3(g, GameActor.spriteIdsA[9], frame % 6, posX, posY);
                        break;
                    case 2:
                        screen.drawSpriteSet3(g, GameActor.spriteIdsA[10], frame % 6, posX, posY);
                        break;
                    case 3:
                        screen.drawSpriteSet3(g, GameActor.spriteIdsA[11], frame % 6, posX, posY);
                        break;
                }
                break;
            case 3:
                switch (facing) {
                    case 0:
                        screen.drawSpriteSet3(g, GameActor.spriteIdsA[12], frame % 3, posX, posY);
                        break;
                    case 1:
                        screen.drawSpriteSet3(g, GameActor.spriteIdsA[13], frame % 3, posX, posY);
                        break;
                    case 2:
                        screen.drawSpriteSet3(g, GameActor.spriteIdsA[14], frame % 3, posX, posY);
                        break;
                    case 3:
                        screen.drawSpriteSet3(g, GameActor.spriteIdsA[15], frame % 3, posX, posY);
                        break;
                }
                break;
            case 4:
                switch (facing) {
                    case 0:
                        screen.drawSpriteSet3(g, GameActor.spriteIdsA[16], frame % 3, posX, posY);
                        break;
                    case 1:
                        screen.drawSpriteSet3(g, GameActor.spriteIdsA[17], frame % 3, posX, posY);
                        break;
                    case 2:
                        screen.drawSpriteSet3(g, GameActor.spriteIdsA[18], frame % 3, posX, posY);
                        break;
                    case 3:
                        screen.drawSpriteSet3(g, GameActor.spriteIdsA[19], frame % 3, posX, posY);
                        break;
                }
                break;
            case 5:
                switch (facing) {
                    case 0:
                        screen.drawSpriteSet3(g, GameActor.spriteIdsA[20], frame % 4, posX, posY);
                        break;
                    case 1:
                        screen.drawSpriteSet3(g, GameActor.spriteIdsA[21], frame % 4, posX, posY);
                        break;
                    case 2:
                        screen.drawSpriteSet3(g, GameActor.spriteIdsA[22], frame % 4, posX, posY);
                        break;
                    case 3:
                        screen.drawSpriteSet3(g, GameActor.spriteIdsA[23], frame % 4, posX, posY);
                        break;
                }
                break;
            case 6:
                switch (facing) {
                    case 0:
                        screen.drawSpriteSet3(g, GameActor.spriteIdsA[24], frame % 5, posX, posY);
                        break;
                    case 1:
                        screen.drawSpriteSet3(g, GameActor.spriteIdsA[25], frame % 5, posX, posY);
                        break;
                    case 2:
                        screen.drawSpriteSet3(g, GameActor.spriteIdsA[26], frame % 5, posX, posY);
                        break;
                    case 3:
                        screen.drawSpriteSet3(g, GameActor.spriteIdsA[27], frame % 5, posX, posY);
                        break;
                }
                break;
            case 7:
                switch (facing) {
                    case 0:
                        screen.drawSpriteSet3(g, GameActor.spriteIdsA[28], frame % 7, posX, posY);
                        break;
                    case 1:
                        screen.drawSpriteSet3(g, GameActor.spriteIdsA[29], frame % 7, posX, posY);
                        break;
                    case 2:
                        screen.drawSpriteSet3(g, GameActor.spriteIdsA[30], frame % 7, posX, posY);
                        break;
                    case 3:
                        screen.drawSpriteSet3(g, GameActor.spriteIdsA[31], frame % 7, posX, posY);
                        break;
                }
                break;
            case 8:
                switch (facing) {
                    case 0:
                        screen.drawSpriteSet3(g, GameActor.spriteIdsA[32], frame % 5, posX, posY);
                        break;
                    case 1:
                        screen.drawSpriteSet3(g, GameActor.spriteIdsA[33], frame % 5, posX, posY);
                        break;
                    case 2:
                        screen.drawSpriteSet3(g, GameActor.spriteIdsA[34], frame % 5, posX, posY);
                        break;
                    case 3:
                        screen.drawSpriteSet3(g, GameActor.spriteIdsA[35], frame % 5, posX, posY);
                        break;
                }
                // The hit effect is drawn over the hurt body.
                paintEffect(g);
                break;
            case 9:
                // blink while dying
                switch (frame % 4) {
                    case 0:
                    case 1:
                        screen.drawSpriteSet3(g, GameActor.spriteIdsA[40], 0, posX, posY);
                        break;
                }
                break;
            case 10:
                // State 10 cycles 3 frames from spriteIdsA 36 to 39.
                switch (facing) {
                    case 0:
                        screen.drawSpriteSet3(g, GameActor.spriteIdsA[36], frame % 3, posX, posY);
                        break;
                    case 1:
                        screen.drawSpriteSet3(g, GameActor.spriteIdsA[37], frame % 3, posX, posY);
                        break;
                    case 2:
                        screen.drawSpriteSet3(g, GameActor.spriteIdsA[38], frame % 3, posX, posY);
                        break;
                    case 3:
                        screen.drawSpriteSet3(g, GameActor.spriteIdsA[39], frame % 3, posX, posY);
                        break;
                }
                break;
        }
    }

    /**
     * Animates the spit for 9 frames at its fixed spot. A hurt enemy cancels it, though it is
     * still drawn once in that call. spitFrame advances only when not paused, and reaching 9 ends
     * the spit. Example: started on frame 0 of state 3, it shows frames 0 to 8 over nine unpaused
     * paints.
     */
    public final void paintSpit(Graphics g) {
        if (spitActive) {
            // Being hurt cancels the spit; the draw below still happens once, at frame 0, in this
            // call.
            if (state == 8) {
                spitActive = false;
                spitFrame = 0;
            }
            switch (spitDir) {
                case 0:
                    screen.drawSpriteSet3(g, GameActor.spriteIdsA[42], spitFrame % 9, spitX, spitY);
                    break;
                case 1:
                    screen.drawSpriteSet3(g, GameActor.spriteIdsA[43], spitFrame % 9, spitX, spitY);
                    break;
                case 2:
                    screen.drawSpriteSet3(g, GameActor.spriteIdsA[44], spitFrame % 9, spitX, spitY);
                    break;
                case 3:
                    screen.drawSpriteSet3(g, GameActor.spriteIdsA[45], spitFrame % 9, spitX, spitY);
                    break;
            }
            if (!screen.paused) {
                spitFrame++;
            }
            if (spitFrame == 9) {
                spitActive = false;
                spitFrame = 0;
            }
        }
    }

    /**
     * The counter advances on every unpaused call whether or not a slash is showing and wraps to 0
     * at 13. thinkA sets it to 0 when it starts a slash, so a slash lasts 13 frames from its
     * start.
     */
    public final void paintSlash(Graphics g) {
        if (slashActive) {
            screen.drawSpriteSet3(g, GameActor.spriteIdsA[46], slashFrame % 13, slashX, slashY);
        }
        if (!screen.paused) {
            slashFrame++;
        }
        if (slashFrame == 13) {
            slashActive = false;
            slashFrame = 0;
        }
    }

    /**
     * Draws type 2: the charge under the body, then the body by state and facing, then the bolt
     * and the whip on top.
     */
    public final void paintTypeB(Graphics g) {
        paintCharge(g);
        switch (state) {
            case 0:
                switch (facing) {
                    case 0:
                        screen.drawSpriteSet3(g, GameActor.spriteIdsB[0], frame % 6, posX, posY);
                        break;
                    case 1:
                        screen.drawSpriteSet3(g, GameActor.spriteIdsB[1], frame % 6, posX, posY);
                        break;
                    case 2:
                        screen.drawSpriteSet3(g, GameActor.spriteIdsB[2], frame % 6, posX, posY);
                        break;
                    case 3:
                        screen.drawSpriteSet3(g, GameActor.spriteIdsB[3], frame % 6, posX, posY);
                        break;
                }
                break;
            case 1:
                switch (facing) {
                    case 0:
                        screen.drawSpriteSet3(g, GameActor.spriteIdsB[4], frame % 4, posX, posY);
                        break;
                    case 1:
                        screen.drawSpriteSet3(g, GameActor.spriteIdsB[5], frame % 4, posX, posY);
                        break;
                    case 2:
                        screen.drawSpriteSet3(g, GameActor.spriteIdsB[6], frame % 4, posX, posY);
                        break;
                    case 3:
                        screen.drawSpriteSet3(g, GameActor.spriteIdsB[7], frame % 4, posX, posY);
                        break;
                }
                break;
            case 2:
                switch (facing) {
                    case 0:
                        screen.drawSpriteSet3(g, GameActor.spriteIdsB[20], frame % 4, posX, posY);
                        break;
                    case 1:
                        screen.drawSpriteSet3(g, GameActor.spriteIdsB[21], frame % 4, posX, posY);
                        break;
                    case 2:
                        screen.drawSpriteSet3(g, GameActor.spriteIdsB[22], frame % 4, posX, posY);
                        break;
                    case 3:
                        screen.drawSpriteSet3(g, GameActor.spriteIdsB[23], frame % 4, posX, posY);
                        break;
                }
                break;
            case 3:
                switch (facing) {
                    case 0:
                        screen.drawSpriteSet3(g, GameActor.spriteIdsB[24], frame % 6, posX, posY);
                        break;
                    case 1:
                        screen.drawSpriteSet3(g, GameActor.spriteIdsB[25], frame % 6, posX, posY);
                        break;
                    case 2:
                        screen.drawSpriteSet3(g, GameActor.spriteIdsB[26], frame % 6, posX, posY);
                        break;
                    case 3:
                        screen.drawSpriteSet3(g, GameActor.spriteIdsB[27], frame % 6, posX, posY);
                        break;
                }
                break;
            case 4:
                // State 4 has one 25-frame sprite for all facings.
                screen.drawSpriteSet3(g, GameActor.spriteIdsB[28], frame % 25, posX, posY);
                break;
            case 5:
                switch (facing) {
                    case 0:
                        screen.drawSpriteSet3(g, GameActor.spriteIdsB[8], frame % 4, posX, posY);
                        break;
                    case 1:
                        screen.drawSpriteSet3(g, GameActor.spriteIdsB[9], frame % 4, posX, posY);
                        break;
                    case 2:
                        screen.drawSpriteSet3(g, GameActor.spriteIdsB[10], frame % 4, posX, posY);
                        break;
                    case 3:
                        screen.drawSpriteSet3(g, GameActor.spriteIdsB[11], frame % 4, posX, posY);
                        break;
                }
                break;
            case 6:
                switch (facing) {
                    case 0:
                        screen.drawSpriteSet3(g, GameActor.spriteIdsB[12], frame % 10, posX, posY);
                        break;
                    case 1:
                        screen.drawSpriteSet3(g, GameActor.spriteIdsB[13], frame % 10, posX, posY);
                        break;
                    case 2:
                        screen.drawSpriteSet3(g, GameActor.spriteIdsB[14], frame % 10, posX, posY);
                        break;
                    case 3:
                        screen.drawSpriteSet3(g, GameActor.spriteIdsB[15], frame % 10, posX, posY);
                        break;
                }
                break;
            case 7:
                switch (facing) {
                    case 0:
                        screen.drawSpriteSet3(g, GameActor.spriteIdsB[16], frame % 9, posX, posY);
                        break;
                    case 1:
                        screen.drawSpriteSet3(g, GameActor.spriteIdsB[17], frame % 9, posX, posY);
                        break;
                    case 2:
                        screen.drawSpriteSet3(g, GameActor.spriteIdsB[18], frame % 9, posX, posY);
                        break;
                    case 3:
                        screen.drawSpriteSet3(g, GameActor.spriteIdsB[19], frame % 9, posX, posY);
                        break;
                }
                break;
            case 8:
                switch (facing) {
                    case 0:
                        screen.drawSpriteSet3(g, GameActor.spriteIdsB[29], frame % 5, posX, posY);
                        break;
                    case 1:
                        screen.drawSpriteSet3(g, GameActor.spriteIdsB[30], frame % 5, posX, posY);
                        break;
                    case 2:
                        screen.drawSpriteSet3(g, GameActor.spriteIdsB[31], frame % 5, posX, posY);
                        break;
                    case 3:
                        screen.drawSpriteSet3(g, GameActor.spriteIdsB[32], frame % 5, posX, posY);
                        break;
                }
                // The hit effect is drawn over the hurt body.
                paintEffect(g);
                break;
            // Dying blinks a single still frame: drawn when frame % 4 is 0 or 1 and skipped on 2
            // and 3.
            case 9:
                switch (frame % 4) {
                    case 0:
                    case 1:
                        screen.drawSpriteSet3(g, GameActor.spriteIdsB[37], 0, posX, posY);
                        break;
                }
                break;
            case 10:
                switch (facing) {
                    case 0:
                        screen.drawSpriteSet3(g, GameActor.spriteIdsB[33], frame % 3, posX, posY);
                        break;
                    case 1:
                        screen.drawSpriteSet3(g, GameActor.spriteIdsB[34], frame % 3, posX, posY);
                        break;
                    case 2:
                        screen.drawSpriteSet3(g, GameActor.spriteIdsB[35], frame % 3, posX, posY);
                        break;
                    case 3:
                        screen.drawSpriteSet3(g, GameActor.spriteIdsB[36], frame % 3, posX, posY);
                        break;
                }
                break;
        }
        paintProjectiles(g);
        paintWhip(g);
    }

    /**
     * Same life cycle as paintSpit, but for 5 frames: a hurt enemy cancels the whip after one last
     * draw, and whipFrame advances only when not paused.
     */
    public final void paintWhip(Graphics g) {
        if (whipActive) {
            if (state == 8) {
                whipActive = false;
                whipFrame = 0;
            }
            switch (whipDir) {
                case 0:
                    screen.drawSpriteSet3(g, GameActor.spriteIdsB[39], whipFrame % 5, whipX, whipY);
                    break;
                case 1:
                    screen.drawSpriteSet3(g, GameActor.spriteIdsB[40], whipFrame % 5, whipX, whipY);
                    break;
                case 2:
                    screen.drawSpriteSet3(g, GameActor.spriteIdsB[41], whipFrame % 5, whipX, whipY);
                    break;
                case 3:
                    screen.drawSpriteSet3(g, GameActor.spriteIdsB[42], whipFrame % 5, whipX, whipY);
                    break;
            }
            if (!screen.paused) {
                whipFrame++;
            }
            if (whipFrame == 5) {
                whipActive = false;
                whipFrame = 0;
            }
        }
    }

    /**
     * Same pattern as paintSlash for 11 frames: the counter runs on every unpaused call and wraps
     * at 11, and thinkB or thinkC sets it to 0 when the charge starts.
     */
    public final void paintCharge(Graphics g) {
        if (chargeActive) {
            screen.drawSpriteSet3(g, GameActor.spriteIdsB[43], chargeFrame % 11, chargeX, chargeY);
        }
        if (!screen.paused) {
            chargeFrame++;
        }
        if (chargeFrame == 11) {
            chargeActive = false;
            chargeFrame = 0;
        }
    }

    /**
     * Draws type 3: the burst and flame under the body, the shots over it. States 2 and 4 share
     * one sprite set, and 5 to 7 share another, as in hitTest.
     */
    public final void paintTypeC(Graphics g) {
        paintBurst(g);
        paintFlame(g);
        switch (state) {
            case 0:
                switch (facing) {
                    case 0:
                        screen.drawSpriteSet3(g, GameActor.spriteIdsC[0], frame % 6, posX, posY);
                        break;
                    case 1:
                        screen.drawSpriteSet3(g, GameActor.spriteIdsC[1], frame % 6, posX, posY);
                        break;
                    case 2:
                        screen.drawSpriteSet3(g, GameActor.spriteIdsC[2], frame % 6, posX, posY);
                        break;
                    case 3:
                        screen.drawSpriteSet3(g, GameActor.spriteIdsC[3], frame % 6, posX, posY);
                        break;
                }
                break;
            case 1:
                switch (facing) {
                    case 0:
                        screen.drawSpriteSet3(g, GameActor.spriteIdsC[4], frame % 4, posX, posY);
                        break;
                    case 1:
                        screen.drawSpriteSet3(g, GameActor.spriteIdsC[5], frame % 4, posX, posY);
                        break;
                    case 2:
                        screen.drawSpriteSet3(g, GameActor.spriteIdsC[6], frame % 4, posX, posY);
                        break;
                    case 3:
                        screen.drawSpriteSet3(g, GameActor.spriteIdsC[7], frame % 4, posX, posY);
                        break;
                }
                break;
            case 2:
                switch (facing) {
                    case 0:
                        screen.drawSpriteSet3(g, GameActor.spriteIdsC[21], frame % 4, posX, posY);
                        break;
                    case 1:
                        screen.drawSpriteSet3(g, GameActor.spriteIdsC[22], frame % 4, posX, posY);
                        break;
                    case 2:
                        screen.drawSpriteSet3(g, GameActor.spriteIdsC[23], frame % 4, posX, posY);
                        break;
                    case 3:
                        screen.drawSpriteSet3(g, GameActor.spriteIdsC[24], frame % 4, posX, posY);
                        break;
                }
                break;
            // State 3 draws from spriteIdsC 34 to 37 with 5 frames; hitTest has no body test for
            // it.
            case 3:
                switch (facing) {
                    case 0:
                        screen.drawSpriteSet3(g, GameActor.spriteIdsC[34], frame % 5, posX, posY);
                        break;
                    case 1:
                        screen.drawSpriteSet3(g, GameActor.spriteIdsC[35], frame % 5, posX, posY);
                        break;
                    case 2:
                        screen.drawSpriteSet3(g, GameActor.spriteIdsC[36], frame % 5, posX, posY);
                        break;
                    case 3:
                        screen.drawSpriteSet3(g, GameActor.spriteIdsC[37], frame % 5, posX, posY);
                        break;
                }
                break;
            case 4:
                switch (facing) {
                    case 0:
                        screen.drawSpriteSet3(g, GameActor.spriteIdsC[21], frame % 4, posX, posY);
                        break;
                    case 1:
                        screen.drawSpriteSet3(g, GameActor.spriteIdsC[22], frame % 4, posX, posY);
                        break;
                    case 2:
                        screen.drawSpriteSet3(g, GameActor.spriteIdsC[23], frame % 4, posX, posY);
                        break;
                    case 3:
                        screen.drawSpriteSet3(g, GameActor.spriteIdsC[24], frame % 4, posX, posY);
                        break;
                }
                break;
            case 5:
            case 6:
            case 7:
                switch (facing) {
                    case 0:
                        screen.drawSpriteSet3(g, GameActor.spriteIdsC[17], frame % 4, posX, posY);
                        break;
                    case 1:
                        screen.drawSpriteSet3(g, GameActor.spriteIdsC[18], frame % 4, posX, posY);
                        break;
                    case 2:
                        screen.drawSpriteSet3(g, GameActor.spriteIdsC[19], frame % 4, posX, posY);
                        break;
                    case 3:
                        screen.drawSpriteSet3(g, GameActor.spriteIdsC[20], frame % 4, posX, posY);
                        break;
                }
                break;
            case 8:
                switch (facing) {
                    case 0:
                        screen.drawSpriteSet3(g, GameActor.spriteIdsC[12], frame % 5, posX, posY);
                        break;
                    case 1:
                        screen.drawSpriteSet3(g, GameActor.spriteIdsC[13], frame % 5, posX, posY);
                        break;
                    case 2:
                        screen.drawSpriteSet3(g, GameActor.spriteIdsC[14], frame % 5, posX, posY);
                        break;
                    case 3:
                        screen.drawSpriteSet3(g, GameActor.spriteIdsC[15], frame % 5, posX, posY);
                        break;
                }
                paintEffect(g);
                break;
            case 9:
                switch (frame % 4) {
                    case 0:
                    case 1:
                        screen.drawSpriteSet3(g, GameActor.spriteIdsC[16], 0, posX, posY);
                        break;
                }
                break;
            case 10:
                switch (facing) {
                    case 0:
                        screen.drawSpriteSet3(g, GameActor.spriteIdsC[8], frame % 3, posX, posY);
                        break;
                    case 1:
                        screen.drawSpriteSet3(g, GameActor.spriteIdsC[9], frame % 3, posX, posY);
                        break;
                    case 2:
                        screen.drawSpriteSet3(g, GameActor.spriteIdsC[10], frame % 3, posX, posY);
                        break;
                    case 3:
                        screen.drawSpriteSet3(g, GameActor.spriteIdsC[11], frame % 3, posX, posY);
                        break;
                }
                break;
        }
        paintProjectiles(g);
    }

    /**
     * Plays the burst for 11 unpaused frames. At the end it resets frame and puts the enemy into
     * state 4, so the burst leads straight into that state.
     */
    public final void paintBurst(Graphics g) {
        if (burstActive) {
            screen.drawSpriteSet3(g, GameActor.spriteIdsC[33], burstFrame % 11, burstX, burstY);
            if (!screen.paused) {
                burstFrame++;
            }
            if (burstFrame == 11) {
                burstActive = false;
                burstFrame = 0;
                frame = 0;
                state = 4;
            }
        }
    }

    /**
     * Plays the flame for 9 unpaused frames at its fixed spot. Unlike the spit and whip it is not
     * cancelled when the enemy is hurt.
     */
    public final void paintFlame(Graphics g) {
        if (flameActive) {
            screen.drawSpriteSet3(g, GameActor.spriteIdsC[38], flameFrame % 9, flameX, flameY);
            if (!screen.paused) {
                flameFrame++;
            }
            if (flameFrame == 9) {
                flameActive = false;
                flameFrame = 0;
            }
        }
    }

    /**
     * Draws type 4 from frameIdsA. Idle is a single still frame, walking and the state 5 lunge
     * cycle 4 frames, hurt cycles 5, and dying blinks the pose picked by deathType. States without
     * a case draw nothing.
     */
    public final void paintTypeD(Graphics g) {
        switch (state) {
            case 0:
                switch (facing) {
                    case 0:
                        screen.drawSpriteSet3(g, frameIdsA[0], 0, posX, posY);
                        break;
                    case 1:
                        screen.drawSpriteSet3(g, frameIdsA[1], 0, posX, posY);
                        break;
                    case 2:
                        screen.drawSpriteSet3(g, frameIdsA[2], 0, posX, posY);
                        break;
                    case 3:
                        screen.drawSpriteSet3(g, frameIdsA[3], 0, posX, posY);
                        break;
                }
                break;
            case 1:
                switch (facing) {
                    case 0:
                        screen.drawSpriteSet3(g, frameIdsA[4], frame % 4, posX, posY);
                        break;
                    case 1:
                        screen.drawSpriteSet3(g, frameIdsA[5], frame % 4, posX, posY);
                        break;
                    case 2:
                        screen.drawSpriteSet3(g, frameIdsA[6], frame % 4, posX, posY);
                        break;
                    case 3:
                        screen.drawSpriteSet3(g, frameIdsA[7], frame % 4, posX, posY);
                        break;
                }
                break;
            case 5:
                switch (facing) {
                    case 0:
                        screen.drawSpriteSet3(g, frameIdsA[8], frame % 4, posX, posY);
                        break;
                    case 1:
                        screen.drawSpriteSet3(g, frameIdsA[9], frame % 4, posX, posY);
                        break;
                    case 2:
                        screen.drawSpriteSet3(g, frameIdsA[10], frame % 4, posX, posY);
                        break;
                    case 3:
                        screen.drawSpriteSet3(g, frameIdsA[11], frame % 4, posX, posY);
                        break;
                }
                break;
            case 8:
                switch (facing) {
                    case 0:
                        screen.drawSpriteSet3(g, frameIdsA[12], frame % 5, posX, posY);
                        break;
                    case 1:
                        screen.drawSpriteSet3(g, frameIdsA[13], frame % 5, posX, posY);
                        break;
                    case 2:
                        screen.drawSpriteSet3(g, frameIdsA[14], frame % 5, posX, posY);
                        break;
                    case 3:
                        screen.drawSpriteSet3(g, frameIdsA[15], frame % 5, posX, posY);
                        break;
                }
                // The hit effect is drawn over the hurt body.
                paintEffect(g);
                break;
            case 9:
                // The death pose shows when frame % 4 is 0 or 1, so it blinks until update ends
                // the enemy at frame 9.
                switch (frame % 4) {
                    case 0:
                    case 1:
                        switch (deathType) {
                            case 0:
                                screen.drawSpriteSet3(g, frameIdsA[16], 0, posX, posY);
                                break;
                            case 1:
                                screen.drawSpriteSet3(g, frameIdsA[17], 0, posX, posY);
                                break;
                        }
                        break;
                }
                break;
        }
    }

    /**
     * Same as paintTypeD, using frameIdsB for types 5 and 6.
     */
    public final void paintTypeE(Graphics g) {
        switch (state) {
            case 0:
                switch (facing) {
                    case 0:
                        screen.drawSpriteSet3(g, frameIdsB[0], 0, posX, posY);
                        break;
                    case 1:
                        screen.drawSpriteSet3(g, frameIdsB[1], 0, posX, posY);
                        break;
                    case 2:
                        screen.drawSpriteSet3(g, frameIdsB[2], 0, posX, posY);
                        break;
                    case 3:
                        screen.drawSpriteSet3(g, frameIdsB[3], 0, posX, posY);
                        break;
                }
                break;
            case 1:
                switch (facing) {
                    case 0:
                        screen.drawSpriteSet3(g, frameIdsB[4], frame % 4, posX, posY);
                        break;
                    case 1:
                        screen.drawSpriteSet3(g, frameIdsB[5], frame % 4, posX, posY);
                        break;
                    case 2:
                        screen.drawSpriteSet3(g, frameIdsB[6], frame % 4, posX, posY);
                        break;
                    case 3:
                        screen.drawSpriteSet3(g, frameIdsB[7], frame % 4, posX, posY);
                        break;
                }
                break;
            case 5:
                switch (facing) {
                    case 0:
                        screen.drawSpriteSet3(g, frameIdsB[8], frame % 4, posX, posY);
                        break;
                    case 1:
                        screen.drawSpriteSet3(g, frameIdsB[9], frame % 4, posX, posY);
                        break;
                    case 2:
                        screen.drawSpriteSet3(g, frameIdsB[10], frame % 4, posX, posY);
                        break;
                    case 3:
                        screen.drawSpriteSet3(g, frameIdsB[11], frame % 4, posX, posY);
                        break;
                }
                break;
            case 8:
                switch (facing) {
                    case 0:
                        screen.drawSpriteSet3(g, frameIdsB[12], frame % 5, posX, posY);
                        break;
                    case 1:
                        screen.drawSpriteSet3(g, frameIdsB[13], frame % 5, posX, posY);
                        break;
                    case 2:
                        screen.drawSpriteSet3(g, frameIdsB[14], frame % 5, posX, posY);
                        break;
                    case 3:
                        screen.drawSpriteSet3(g, frameIdsB[15], frame % 5, posX, posY);
                        break;
                }
                // The hit effect is drawn over the hurt body.
                paintEffect(g);
                break;
            case 9:
                switch (frame % 4) {
                    case 0:
                    case 1:
                        switch (deathType) {
                            case 0:
                                screen.drawSpriteSet3(g, frameIdsB[16], 0, posX, posY);
                                break;
                            case 1:
                                screen.drawSpriteSet3(g, frameIdsB[17], 0, posX, posY);
                                break;
                        }
                        break;
                }
                break;
        }
    }
}
