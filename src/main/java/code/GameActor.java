/*
 * Drives the player character for three roles, chosen by canvas.roleIndex. Key handlers turn
 * presses and holds into a facing and a state, update advances that state and moves the body
 * through moveWithCollision, and render draws the body and its effects before advancing the shared
 * tick. Every timer in the update methods is compared against tick, which only render increments,
 * so both must run each frame for any action to finish. Nearly every field is static, so all
 * instances share one position, state and set of effects. hitTest and hitTestSecondary test a box
 * against what the actor is striking with, using the sprite ids and frames the render methods
 * draw.
 */
package code;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public final class GameActor {
   /**
    * Screen that supplies roleIndex, the pause flag, the drawing and hit-test helpers and game
    * over. start sets it. Because it is static, every instance and both static hit tests read the
    * same screen, and it must be set before any other method runs.
    */
   public static GameScreen canvas;
   static int posX;
   static int posY;
   /**
    * Walking step in pixels per update, set by start from the role. moveWithCollision also uses it
    * as the sideways slide when only one end of the leading edge is blocked, so a faster role also
    * slides around corners faster.
    */
   static int speed = 6;
   static int hp = 100;
   /**
    * Special bar. KEY_NUM7 starts the special only when this is exactly 100. start and reset fill
    * it, and renderSpecial empties it.
    */
   static int power = 0;
   /**
    * Direction code: 0 up, 1 down, 2 left, 3 right, as move applies it. It selects the sprite
    * within each group of four in the id tables, and it becomes the slash and flash variant.
    */
   public static byte facing = 0;
   /**
    * Body state read by the update, render and hit-test methods: 0 idle, 1 walking, 2–7 the attack
    * states, 8 recoil, 9 dying, 10 the short step started by a held direction.
    */
   public static byte state = 0;
   /**
    * The state, 5, 6 or 7, that a FIRE press enters. Direction and number keys put it back to 5.
    * cycleAnim moves it along the sequence, and idle resets a 6 or 7 to 5 after two ticks.
    */
   public static byte pose = 5;
   /**
    * While true, every key handler ignores input. An action sets it when it starts, and the update
    * step that ends the action clears it. Any new state that sets it must also clear it, or the
    * controls stay locked.
    */
   static boolean busy = false;
   /**
    * Role-1 sprite ids. 0–3 idle, 4–7 walk, 8–11 state 2, 12–15 state 3, 16–19 state 4, 20–23
    * state 5, 24–27 state 6, 28–31 state 7, 32–35 recoil, 36–39 step, 40 dying, 41 aura for boss
    * type 1, 42–45 slash by variant, 46 ring.
    */
   static int[] spriteIdsA = new int[]{20, 21, 22, 23, 0, 1, 2, 3, 24, 25, 26, 27, 28, 29, 30, 31, 32, 33, 34, 35, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 36, 37, 38, 39, 40, 77, 78, 81, 79, 80, 82};
   /**
    * Role-2 sprite ids. 0–3 idle, 4–7 walk, 8–19 states 5–7, 20–23 state 2, 24–27 state 3, 28
    * state 4, 29–32 recoil, 33–36 step, 37 dying, 38 shot, 39–42 flash, 43 burst, 44 aura for
    * boss type 2.
    */
   static int[] spriteIdsB = new int[]{36, 37, 38, 39, 40, 41, 42, 43, 44, 45, 46, 47, 48, 49, 50, 51, 52, 53, 54, 55, 65, 66, 67, 68, 73, 74, 75, 76, 78, 56, 57, 58, 59, 60, 61, 62, 63, 80, 64, 69, 70, 71, 72, 77, 79};
   /**
    * Role-3 sprite ids. 0–3 idle, 4–7 walk, 8–11 step, 12–15 recoil, 16 dying, 17–20 states 5–7,
    * 21–24 states 2 and 4, 25–28 projB by direction, 29–32 projC by direction, 33 warp, 34–37
    * state 3, 38 bomb.
    */
   static int[] spriteIdsC = new int[]{36, 37, 38, 39, 40, 41, 42, 43, 44, 45, 46, 47, 48, 49, 50, 51, 52, 53, 54, 55, 56, 57, 58, 59, 60, 61, 62, 63, 64, 65, 66, 67, 68, 69, 70, 71, 72, 73, 74};
   /**
    * Ids passed to drawSpriteSet4. 0 and 1 are the aura for effectKind 0 and 1, 2 is the puff, and
    * 3–6 are the four overlays in renderShots.
    */
   static int[] effectIds = new int[]{0, 1, 2, 3, 4, 5, 6};
   /**
    * Leading-edge segment built by moveWithCollision. It is one pixel thick, placed just beyond
    * the body in the direction of travel at the requested distance. It is horizontal for up and
    * down moves and vertical for left and right moves. Only its two ends are looked up in the tile
    * map.
    */
   int boxLeft = 0;
   int boxTop = 0;
   int boxRight = 0;
   int boxBottom = 0;
   /**
    * After a blocked move, records which end of the segment is still walkable: 0 neither, 1 the
    * top or left end, 2 the bottom or right end. The snap code reads it to choose the slide
    * direction.
    */
   int hitSide = 0;
   /**
    * Pixel position where renderPuff draws the puff after updateProbes changes a tile.
    */
   int puffX = 0;
   int puffY = 0;
   /**
    * Six tile coordinates as {column, row}. updateProbes refills them on every update with the
    * block of tiles in front of the body.
    */
   int[][] probes = new int[6][2];
   /**
    * Frame counter for the current state. render increments it unless paused, and the update
    * methods end a state when it reaches that state's length; for example, state 2 of role 1 lasts
    * until tick 6. Every state change resets it to 0. Sprite frames are tick modulo the state's
    * frame count.
    */
   static int tick = 0;
   /**
    * Projectile slots laid out as described above fire. projA is role 2's shot. projB and projC
    * are role 3's two shots. Index 0 holds 1 while the shot is in flight and 0 when the slot is
    * free.
    */
   public static int[] projA = new int[8];
   public static int[] projB = new int[8];
   public static int[] projC = new int[8];
   /**
    * Tells fire which role-3 slot to fill: 1 fills projB, 2 fills projC, and any other value fires
    * nothing. updateMode3 sets it just before calling fire.
    */
   byte attackType = 0;
   /**
    * Selects what renderAura draws over the recoil sprite: 0 and 1 are effect sprites above the
    * body, and 2 depends on the boss type.
    */
   static int effectKind = 0;
   /**
    * Role 1's slash. It has a frame counter up to 9, an active flag, a variant equal to the facing
    * at the press, and the position where KEY_NUM9 was pressed. That position stays fixed while
    * the body dashes away from it.
    */
   static int slashFrame = 0;
   static boolean slashActive = false;
   static byte slashVariant = 0;
   static int slashX;
   static int slashY;
   /**
    * Role 2's flash. It works like the slash but lasts five frames. Its position and variant are
    * taken at the KEY_NUM9 press, and updateMode2 switches it on at tick 3 of the dash.
    */
   static int flashTimer = 0;
   static boolean flashActive = false;
   static byte flashVariant = 0;
   static int flashX;
   static int flashY;
   /**
    * Role 3's bomb. updateMode3 places it at tick 2 of state 3, and renderBomb plays it for nine
    * frames. keyPressMode3 refuses a new bomb while this one is active.
    */
   static int bombTimer = 0;
   static boolean bombActive = false;
   static int bombX;
   static int bombY;
   /**
    * Role 1's ring. It is spawned where the body stands when the special's follow-up ends, and it
    * plays for thirteen frames.
    */
   static int ringTimer = 0;
   static boolean ringActive = false;
   static int ringX;
   static int ringY;
   /**
    * Role 2's burst. It is spawned at tick 14 of the special state 4 and plays for eleven frames.
    */
   static int burstTimer = 0;
   static boolean burstActive = false;
   static int burstX;
   static int burstY;
   /**
    * Role 3's warp. renderSpecial starts it, and when its eleven frames finish, renderWarp moves
    * the body into state 4.
    */
   static int warpTimer = 0;
   static boolean warpActive = false;
   static int warpX;
   static int warpY;
   /**
    * Four separate overlays that renderShots draws on the body. Setting an entry of shotActive
    * plays the matching overlay for five frames.
    */
   static int[] shotTimers = new int[]{0, 0, 0, 0};
   static boolean[] shotActive = new boolean[]{false, false, false, false};
   static int puffTimer = 0;
   boolean puffActive = false;
   /**
    * True from a KEY_NUM7 press with a full bar until renderSpecial reaches frame 22. While it is
    * true, renderSpecial holds tick at 0 on every call.
    */
   static boolean specialActive = false;
   int specialTimer = 0;

   /**
    * Places the actor, fills hp and power, frees the controls and returns to idle. The walking
    * speed comes from the screen's role: 6 for role 1, 5 for role 2, 7 for role 3, and the default
    * 6 for any other value. Active effects and projectile slots keep their current values.
    */
   public final void start(GameScreen screen, int startX, int startY, byte startFacing) {
      busy = false;
      canvas = screen;
      posX = startX;
      posY = startY;
      state = 0;
      facing = startFacing;
      hp = 100;
      power = 100;
      speed = 6;
      switch(screen.roleIndex) {
      case 1:
         speed = 6;
         break;
      case 2:
         speed = 5;
         break;
      case 3:
         speed = 7;
      }
   }

   /**
    * Passes a key press to the role's handler; roles other than 1–3 ignore input. Each handler
    * compares action with the Canvas game-action constants first, so keyCode is examined only when
    * action is none of the four directions or FIRE.
    */
   public final void handleKey(int keyCode, int action) {
      switch(canvas.roleIndex) {
      case 1:
         this.keyPressMode1(keyCode, action);
         return;
      case 2:
         this.keyPressMode2(keyCode, action);
         return;
      case 3:
         this.keyPressMode3(keyCode, action);
      default:
      }
   }

   /**
    * Passes a held key to the role's handler. A hold can only start the step state 10.
    */
   public final void handleKeyHold(int keyCode, int action) {
      switch(canvas.roleIndex) {
      case 1:
         this.keyHoldMode1(keyCode, action);
         return;
      case 2:
         this.keyHoldMode2(keyCode, action);
         return;
      case 3:
         this.keyHoldMode3(keyCode, action);
      default:
      }
   }

   /**
    * Role 1's press handling. A direction turns the actor and starts walking. FIRE enters the
    * state stored in pose. KEY_NUM3, KEY_NUM7 and KEY_NUM9 start state 2, the special and the
    * slash dash. During state 4, which the special's follow-up uses with busy clear, a direction
    * still changes facing but nothing else changes state, so the player steers that movement
    * without ending it.
    */
   public final void keyPressMode1(int keyCode, int action) {
      if(!busy) {
         switch(action) {
         case Canvas.UP:
            facing = 0;
            pose = 5;
            if(state == 4) {
               return;
            }

            state = 1;
            return;
         case Canvas.LEFT:
            facing = 2;
            pose = 5;
            if(state == 4) {
               return;
            }

            state = 1;
            return;
         case Canvas.RIGHT:
            facing = 3;
            pose = 5;
            if(state == 4) {
               return;
            }

            state = 1;
            return;
         case Canvas.DOWN:
            facing = 1;
            pose = 5;
            if(state == 4) {
               return;
            }

            state = 1;
            return;
         // state takes pose, which is 5, 6 or 7. tick restarts so the chosen state runs its full
         // length before busy clears.
         case Canvas.FIRE:
            if(state == 4) {
               return;
            }

            busy = true;
            tick = 0;
            state = pose;
            return;
         default:
            if(state != 4) {
               pose = 5;
               switch(keyCode) {
               case Canvas.KEY_NUM3:
                  busy = true;
                  tick = 0;
                  state = 2;
                  return;
               case Canvas.KEY_NUM7:
                  // The special needs a bar of exactly 100. renderSpecial drains it and runs the
                  // role's follow-up.
                  if(power == 100) {
                     tick = 0;
                     state = 0;
                     busy = true;
                     specialActive = true;
                     this.specialTimer = 0;
                     return;
                  }
                  break;
               // Starts the dash in state 3 and anchors the slash at the starting position. The
               // slash variant matches the facing, so its sprite points the same way as the dash.
               // If the dash hits a wall with both ends of its edge blocked, moveWithCollision
               // cancels the slash.
               case Canvas.KEY_NUM9:
                  busy = true;
                  tick = 0;
                  state = 3;
                  slashActive = true;
                  slashFrame = 0;
                  slashX = posX;
                  slashY = posY;
                  switch(facing) {
                  case 0:
                     slashVariant = 0;
                     return;
                  case 1:
                     slashVariant = 1;
                     return;
                  case 2:
                     slashVariant = 2;
                     return;
                  case 3:
                     slashVariant = 3;
                  default:
                     return;
                  }
               default:
               }
            }
         }
      }

   }

   /**
    * Role 2's press handling. It has the same layout as role 1 but no state-4 guard, because role
    * 2's special keeps busy set until it ends. KEY_NUM3 does nothing while projA is still flying,
    * which allows only one shot in flight at a time.
    */
   public final void keyPressMode2(int keyCode, int action) {
      if(!busy) {
         switch(action) {
         case Canvas.UP:
            facing = 0;
            pose = 5;
            state = 1;
            return;
         case Canvas.LEFT:
            facing = 2;
            pose = 5;
            state = 1;
            return;
         case Canvas.RIGHT:
            facing = 3;
            pose = 5;
            state = 1;
            return;
         case Canvas.DOWN:
            facing = 1;
            pose = 5;
            state = 1;
            return;
         case Canvas.FIRE:
            busy = true;
            tick = 0;
            state = pose;
            return;
         default:
            pose = 5;
            switch(keyCode) {
            case Canvas.KEY_NUM3:
               if(projA[0] == 0) {
                  busy = true;
                  tick = 0;
                  state = 2;
               }
               break;
            // A full bar starts the cut-in. renderSpecial then starts state 4 with busy still set.
            case Canvas.KEY_NUM7:
               if(power == 100) {
                  tick = 0;
                  state = 0;
                  busy = true;
                  specialActive = true;
                  this.specialTimer = 0;
                  return;
               }
               break;
            // Records the flash's position and direction now. updateMode2 switches the flash on at
            // tick 3 of the dash, so it appears where the dash began rather than where the body
            // is.
            case Canvas.KEY_NUM9:
               busy = true;
               tick = 0;
               state = 3;
               flashX = posX;
               flashY = posY;
               switch(facing) {
               case 0:
                  flashVariant = 0;
                  return;
               case 1:
                  flashVariant = 1;
                  return;
               case 2:
                  flashVariant = 2;
                  return;
               case 3:
                  flashVariant = 3;
               default:
                  return;
               }
            default:
            }
         }
      }

   }

   /**
    * Role 3's press handling. It matches role 2, except that KEY_NUM3 waits for projB to land and
    * KEY_NUM9 waits for the previous bomb to finish playing.
    */
   public final void keyPressMode3(int keyCode, int action) {
      if(!busy) {
         switch(action) {
         case Canvas.UP:
            facing = 0;
            pose = 5;
            state = 1;
            return;
         case Canvas.LEFT:
            facing = 2;
            pose = 5;
            state = 1;
            return;
         case Canvas.RIGHT:
            facing = 3;
            pose = 5;
            state = 1;
            return;
         case Canvas.DOWN:
            facing = 1;
            pose = 5;
            state = 1;
            return;
         case Canvas.FIRE:
            busy = true;
            tick = 0;
            state = pose;
            return;
         default:
            pose = 5;
            switch(keyCode) {
            case Canvas.KEY_NUM3:
               if(projB[0] == 0) {
                  busy = true;
                  tick = 0;
                  state = 2;
               }
               break;
            case Canvas.KEY_NUM7:
               if(power == 100) {
                  busy = true;
                  tick = 0;
                  state = 0;
                  specialActive = true;
                  this.specialTimer = 0;
                  return;
               }
               break;
            case Canvas.KEY_NUM9:
               if(!bombActive) {
                  busy = true;
                  tick = 0;
                  state = 3;
               }
            }
         }
      }

   }

   /**
    * A held direction restarts the step state 10 from tick 0. Because tick is reset, a steadily
    * repeated hold keeps the body in the step's moving ticks. This is skipped in state 4, so
    * holding a direction does not end role 1's special movement.
    */
   public final void keyHoldMode1(int keyCode, int action) {
      if(!busy && state != 4) {
         switch(action) {
         case Canvas.UP:
         case Canvas.LEFT:
         case Canvas.RIGHT:
         case Canvas.DOWN:
            state = 10;
            tick = 0;
            return;
         default:
         }
      }
   }

   /**
    * Same as role 1's hold handling, without the state-4 guard.
    */
   public final void keyHoldMode2(int keyCode, int action) {
      if(!busy) {
         switch(action) {
         case Canvas.UP:
         case Canvas.LEFT:
         case Canvas.RIGHT:
         case Canvas.DOWN:
            state = 10;
            tick = 0;
            return;
         default:
         }
      }
   }

   public final void keyHoldMode3(int keyCode, int action) {
      if(!busy) {
         switch(action) {
         case Canvas.UP:
         case Canvas.LEFT:
         case Canvas.RIGHT:
         case Canvas.DOWN:
            state = 10;
            tick = 0;
            return;
         default:
         }
      }
   }

   /**
    * Advances the role's state machine, then recomputes the probe tiles from the new position and
    * facing. The probe pass is also where tiles in front of the body change during attack states,
    * so it must follow the move.
    */
   public final void update() {
      switch(canvas.roleIndex) {
      case 1:
         this.updateMode1();
         break;
      case 2:
         this.updateMode2();
         break;
      case 3:
         this.updateMode3();
      }

      this.updateProbes();
   }

   /**
    * Role 1's state machine, run once per update. Each case ends its state when tick reaches the
    * state's length, clears busy and returns to idle. The lengths are state 2 six ticks, 3 seven,
    * 5 four, 6 ten, 7 seven, recoil five and step three. Role 1 has no projectiles, so nothing
    * else is updated.
    */
   public final void updateMode1() {
      switch(state) {
      case 0:
         // After two idle ticks, pose returns to 5 from 6 or 7. The fall-through from case 6 sets
         // the same value, so both cases behave alike.
         if(tick > 1) {
            switch(pose) {
            case 6:
               pose = 5;
            case 7:
               pose = 5;
            default:
            }
         }
         return;
      case 1:
         this.moveWithCollision(facing, speed);
         return;
      case 2:
         if(tick == 6) {
            busy = false;
            state = 0;
            tick = 0;
            return;
         }
         break;
      case 3:
         // The dash moves 14 px per update, up to and including the update that sees tick 7, and
         // then ends.
         this.moveWithCollision(facing, 14);
         if(tick == 7) {
            busy = false;
            state = 0;
            tick = 0;
            return;
         }
         break;
      case 4:
         // This is role 1's special follow-up. busy is already clear, so direction keys change
         // facing while the body walks at speed. At tick 25 the ring spawns at the current
         // position and the actor returns to idle.
         this.moveWithCollision(facing, speed);
         if(tick == 25) {
            state = 0;
            tick = 0;
            ringActive = true;
            ringTimer = 0;
            ringX = posX;
            ringY = posY;
            return;
         }
         break;
      case 5:
         // Moves 2 px only on ticks 0 and 1, and ends at tick 4.
         switch(tick) {
         case 0:
         case 1:
            this.moveWithCollision(facing, 2);
            break;
         case 4:
            busy = false;
            state = 0;
            tick = 0;
         }

         return;
      case 6:
         this.moveWithCollision(facing, 2);
         if(tick == 10) {
            busy = false;
            state = 0;
            tick = 0;
            return;
         }
         break;
      case 7:
         this.moveWithCollision(facing, 2);
         if(tick == 7) {
            busy = false;
            state = 0;
            tick = 0;
            return;
         }
         break;
      // Recoil pushes the body 1 px per update in the direction opposite its facing. At tick 5 it
      // either starts dying, with hp clamped to 0, or returns to idle with controls freed.
      case 8:
         switch(facing) {
         case 0:
            this.moveWithCollision((byte)1, 1);
            break;
         case 1:
            this.moveWithCollision((byte)0, 1);
            break;
         case 2:
            this.moveWithCollision((byte)3, 1);
            break;
         case 3:
            this.moveWithCollision((byte)2, 1);
         }

         if(tick == 5) {
            if(hp <= 0) {
               state = 9;
               tick = 0;
               hp = 0;
               return;
            }

            busy = false;
            state = 0;
            tick = 0;
            return;
         }
         break;
      // Dying lasts nine ticks before the screen is told to show game over.
      case 9:
         if(tick == 9) {
            canvas.showGameOver();
            return;
         }
         break;
      // The step moves 1 px on ticks 0 and 1 and returns to idle at tick 3. It never touches busy,
      // because the hold handlers that start it never set busy.
      case 10:
         if(tick <= 1) {
            this.moveWithCollision(facing, 1);
         }

         if(tick == 3) {
            state = 0;
            tick = 0;
            return;
         }
      }

   }

   /**
    * Fills hp and power and returns to idle with controls free. Position, facing and all active
    * effects stay as they are.
    */
   public final void reset() {
      hp = 100;
      power = 100;
      busy = false;
      state = 0;
      tick = 0;
   }

   /**
    * Role 2's state machine. Unlike role 1, it ends by moving the shot through updateProjectiles.
    * State 2 fires at tick 3 and ends at tick 4. States 5, 6 and 7 end at ticks 4, 10 and 9.
    */
   public final void updateMode2() {
      switch(state) {
      case 0:
         if(tick > 1) {
            switch(pose) {
            case 6:
               pose = 5;
            case 7:
               pose = 5;
            default:
            }
         }
         break;
      case 1:
         this.moveWithCollision(facing, speed);
         break;
      case 2:
         switch(tick) {
         case 3:
            this.fire(facing);
            break;
         case 4:
            busy = false;
            state = 0;
            tick = 0;
         }
         break;
      case 3:
         // The dash moves 20 px on each of ticks 1 to 5 and switches the flash on at tick 3. It
         // then frees the controls and enters the step state 10 instead of idle, so the body takes
         // a short extra glide.
         switch(tick) {
         case 1:
         case 2:
            this.moveWithCollision(facing, 20);
            break;
         case 3:
            flashActive = true;
            flashTimer = 0;
            this.moveWithCollision(facing, 20);
            break;
         case 4:
            this.moveWithCollision(facing, 20);
            break;
         case 5:
            this.moveWithCollision(facing, 20);
            break;
         case 6:
            busy = false;
            state = 10;
            tick = 0;
         }
         break;
      case 4:
         // Special state with busy set. The burst spawns at the body's position at tick 14. The
         // state ends with controls freed at tick 25, which matches the 25-frame sprite
         // renderMode2 draws for it.
         switch(tick) {
         case 14:
            burstActive = true;
            burstTimer = 0;
            burstX = posX;
            burstY = posY;
         case 15:
         case 16:
         case 17:
         case 18:
         case 19:
         case 20:
         case 21:
         case 22:
         case 23:
         case 24:
         default:
            break;
         case 25:
            busy = false;
            state = 0;
            tick = 0;
         }
         break;
      case 5:
         switch(tick) {
         case 1:
         case 2:
         case 3:
         default:
            break;
         case 4:
            busy = false;
            state = 0;
            tick = 0;
         }
         break;
      case 6:
         // Through the fall-through, this moves 2 px on ticks 6, 7 and 8, then ends at tick 10.
         switch(tick) {
         case 6:
         case 7:
         case 8:
            this.moveWithCollision(facing, 2);
         case 9:
         default:
            break;
         case 10:
            busy = false;
            state = 0;
            tick = 0;
         }
         break;
      case 7:
         // Moves 2 px on ticks 2 through 5, then ends at tick 9.
         switch(tick) {
         case 2:
         case 3:
         case 4:
         case 5:
            this.moveWithCollision(facing, 2);
         case 6:
         case 7:
         case 8:
         default:
            break;
         case 9:
            busy = false;
            state = 0;
            tick = 0;
         }
         break;
      case 8:
         switch(facing) {
         case 0:
            this.moveWithCollision((byte)1, 1);
            break;
         case 1:
            this.moveWithCollision((byte)0, 1);
            break;
         case 2:
            this.moveWithCollision((byte)3, 1);
            break;
         case 3:
            this.moveWithCollision((byte)2, 1);
         }

         if(tick == 5) {
            if(hp <= 0) {
               state = 9;
               tick = 0;
               hp = 0;
               break;
            }

            busy = false;
            state = 0;
            tick = 0;
         }
         break;
      case 9:
         if(tick == 9) {
            canvas.showGameOver();
         }
         break;
      case 10:
         if(tick <= 1) {
            this.moveWithCollision(facing, 1);
         }

         if(tick == 3) {
            state = 0;
            tick = 0;
         }
      }

      this.updateProjectiles();
   }

   /**
    * Role 3's state machine. State 2 fires projB and state 4 fires projC, both at tick 2 and both
    * ending at tick 4. renderWarp enters state 4 when the special's warp finishes. States 5–7
    * share one four-tick timeline with no movement.
    */
   public final void updateMode3() {
      switch(state) {
      case 0:
         if(tick > 1) {
            switch(pose) {
            case 6:
               pose = 5;
            case 7:
               pose = 5;
            default:
            }
         }
         break;
      case 1:
         this.moveWithCollision(facing, speed);
         break;
      case 2:
         switch(tick) {
         case 0:
         case 1:
         default:
            break;
         case 2:
            // attackType must be set before fire is called, because fire reads it to choose the
            // slot.
            attackType = 1;
            this.fire(facing);
            break;
         case 4:
            busy = false;
            state = 0;
            tick = 0;
         }
         break;
      case 3:
         switch(tick) {
         case 2:
            // The bomb is placed where the body stands at tick 2. The state ends at tick 5 even if
            // the bomb is still playing.
            bombActive = true;
            bombTimer = 0;
            bombX = posX;
            bombY = posY;
         case 3:
         case 4:
         default:
            break;
         case 5:
            busy = false;
            state = 0;
            tick = 0;
         }
         break;
      case 4:
         switch(tick) {
         case 2:
            attackType = 2;
            this.fire(facing);
         case 3:
         default:
            break;
         case 4:
            busy = false;
            state = 0;
            tick = 0;
         }
         break;
      case 5:
      case 6:
      case 7:
         switch(tick) {
         case 0:
         case 1:
         case 2:
         case 3:
         default:
            break;
         case 4:
            busy = false;
            state = 0;
            tick = 0;
         }
         break;
      case 8:
         switch(facing) {
         case 0:
            this.moveWithCollision((byte)1, 1);
            break;
         case 1:
            this.moveWithCollision((byte)0, 1);
            break;
         case 2:
            this.moveWithCollision((byte)3, 1);
            break;
         case 3:
            this.moveWithCollision((byte)2, 1);
         }

         if(tick == 5) {
            if(hp <= 0) {
               state = 9;
               tick = 0;
               hp = 0;
               break;
            }

            busy = false;
            state = 0;
            tick = 0;
         }
         break;
      case 9:
         if(tick == 9) {
            canvas.showGameOver();
         }
         break;
      case 10:
         if(tick <= 1) {
            this.moveWithCollision(facing, 1);
         }

         if(tick == 3) {
            state = 0;
            tick = 0;
         }
      }

      this.updateProjectiles();
   }

   /**
    * Sets pose from the current state, so the next FIRE enters the following state: 5 leads to 6,
    * 6 to 7, and 7 back to 5. Other states leave pose unchanged.
    */
   public final void cycleAnim() {
      switch(state) {
      case 5:
         pose = 6;
         return;
      case 6:
         pose = 7;
         return;
      case 7:
         pose = 5;
         return;
      default:
      }
   }

   /**
    * Returns pose to 5 when the current state is 6 or 7, so the next FIRE starts the sequence at
    * state 5 again.
    */
   public final void stopAnim() {
      switch(state) {
      case 6:
         pose = 5;
         return;
      case 7:
         pose = 5;
      default:
      }
   }

   /**
    * Moves the position with no tile or map check. dir uses the facing codes, and any other code
    * does nothing.
    */
   public final void move(byte dir, int dist) {
      switch(dir) {
      case 0:
         posY -= dist;
         return;
      case 1:
         posY += dist;
         return;
      case 2:
         posX -= dist;
         return;
      case 3:
         posX += dist;
      default:
      }
   }

   /**
    * Tests the two ends of the leading-edge segment dist pixels ahead against layer 0 of the map,
    * indexed [row][column] in 24-px tiles. If the segment leaves the map, nothing moves. If both
    * end tiles are walkable, the body moves by dist. Otherwise the body is snapped flush with the
    * blocking tile and, when one end is free, slid by speed toward that end. clampToMap runs last
    * on every path.
    */
   public final void moveWithCollision(byte dir, int dist) {
      switch(dir) {
      case 0:
         // The ends sit 11 px either side of centre for vertical moves and 6 px for horizontal
         // moves, 12 px from the centre plus dist in the direction of travel.
         this.boxLeft = posX - 11;
         this.boxTop = posY - 12 - dist;
         this.boxRight = posX + 11;
         this.boxBottom = posY - 12 - dist;
         break;
      case 1:
         this.boxLeft = posX - 11;
         this.boxTop = posY + 12 + dist;
         this.boxRight = posX + 11;
         this.boxBottom = posY + 12 + dist;
         break;
      case 2:
         this.boxLeft = posX - 12 - dist;
         this.boxTop = posY - 6;
         this.boxRight = posX - 12 - dist;
         this.boxBottom = posY + 6;
         break;
      case 3:
         this.boxLeft = posX + 12 + dist;
         this.boxTop = posY - 6;
         this.boxRight = posX + 12 + dist;
         this.boxBottom = posY + 6;
      }

      int tileLeft = this.boxLeft / 24;
      int tileTop = this.boxTop / 24;
      int tileRight = this.boxRight / 24;
      int tileBottom = this.boxBottom / 24;
      // The whole segment must lie inside the map before its pixels are turned into tiles, which
      // keeps every tile index in range. A move whose segment leaves the map is dropped, not
      // shortened.
      if(this.boxLeft >= 0 && this.boxRight < GameMap.mapData[0][0].length * 24 && this.boxTop >= 0 && this.boxBottom < GameMap.mapData[0].length * 24) {
         if(GameMap.walkable[GameMap.mapData[0][tileTop][tileLeft]] == 1 && GameMap.walkable[GameMap.mapData[0][tileBottom][tileRight]] == 1) {
            this.move(dir, dist);
         } else {
            // With both ends blocked, there is no slide, and an active slash is cancelled.
            if(GameMap.walkable[GameMap.mapData[0][tileTop][tileLeft]] == 0 && GameMap.walkable[GameMap.mapData[0][tileBottom][tileRight]] == 0) {
               this.hitSide = 0;
               slashActive = false;
               slashVariant = 0;
            } else if(GameMap.walkable[GameMap.mapData[0][tileTop][tileLeft]] != 0) {
               this.hitSide = 1;
            } else if(GameMap.walkable[GameMap.mapData[0][tileBottom][tileRight]] != 0) {
               this.hitSide = 2;
            }

            // Snap against the blocking tile and slide sideways when only one corner is blocked
            switch(dir) {
            case 0:
               switch(this.hitSide) {
               case 0:
                  // Snaps 12 px below the blocking row's bottom edge. Example: posY 63 moving up 6
                  // tests y 45, which is tile row 1, and lands at posY 60.
                  posY = (tileTop + 1) * 24 + 12;
                  break;
               case 1:
                  // Only the top-left end is free, so the body slides left by speed while
                  // snapping.
                  posX -= speed;
                  posY = (tileTop + 1) * 24 + 12;
                  break;
               case 2:
                  posX += speed;
                  posY = (tileTop + 1) * 24 + 12;
               }
               break;
            case 1:
               switch(this.hitSide) {
               case 0:
                  // Snaps 12 px above the blocking row's top edge, so the body's lower edge rests
                  // on it.
                  posY = tileTop * 24 - 12;
                  break;
               case 1:
                  posX -= speed;
                  posY = tileTop * 24 - 12;
                  break;
               case 2:
                  posX += speed;
                  posY = tileTop * 24 - 12;
               }
               break;
            case 2:
               switch(this.hitSide) {
               case 0:
                  posX = (tileLeft + 1) * 24 + 12;
                  break;
               case 1:
                  posY -= speed;
                  posX = (tileLeft + 1) * 24 + 12;
                  break;
               case 2:
                  posY += speed;
                  posX = (tileLeft + 1) * 24 + 12;
               }
               break;
            case 3:
               switch(this.hitSide) {
               case 0:
                  // Example: posX 100 moving right 6 tests x 118, which is tile column 4. The body
                  // lands at posX 84, 12 px left of that tile's edge at x 96.
                  posX = tileLeft * 24 - 12;
                  break;
               case 1:
                  posY -= speed;
                  posX = tileLeft * 24 - 12;
                  break;
               case 2:
                  posY += speed;
                  posX = tileLeft * 24 - 12;
               }
            }
         }
      }

      this.clampToMap();
   }

   /**
    * Keeps the centre at least 12 px inside the left, right and bottom edges of the map and at
    * least 50 px below its top. The map's pixel size comes from GameMap.
    */
   public final void clampToMap() {
      if(posX < 12) {
         posX = 12;
      }

      if(posX > GameMap.mapPixelWidth - 12) {
         posX = GameMap.mapPixelWidth - 12;
      }

      if(posY < 50) {
         posY = 50;
      }

      if(posY > GameMap.mapPixelHeight - 12) {
         posY = GameMap.mapPixelHeight - 12;
      }

   }

   /**
    * Fills probes with the block of tiles in front of the body, two tiles deep in the facing
    * direction and three wide across it. Example: posX 130, posY 100 facing up is column 5, row 4,
    * so the probes cover columns 4–6 of rows 2 and 3.
    */
   public final void updateProbes() {
      switch(facing) {
      case 0:
         this.probes[0][0] = posX / 24 - 1;
         this.probes[0][1] = posY / 24 - 2;
         this.probes[1][0] = posX / 24;
         this.probes[1][1] = posY / 24 - 2;
         this.probes[2][0] = posX / 24 + 1;
         this.probes[2][1] = posY / 24 - 2;
         this.probes[3][0] = posX / 24 - 1;
         this.probes[3][1] = posY / 24 - 1;
         this.probes[4][0] = posX / 24;
         this.probes[4][1] = posY / 24 - 1;
         this.probes[5][0] = posX / 24 + 1;
         this.probes[5][1] = posY / 24 - 1;
         break;
      case 1:
         this.probes[0][0] = posX / 24 - 1;
         this.probes[0][1] = posY / 24 + 2;
         this.probes[1][0] = posX / 24;
         this.probes[1][1] = posY / 24 + 2;
         this.probes[2][0] = posX / 24 + 1;
         this.probes[2][1] = posY / 24 + 2;
         this.probes[3][0] = posX / 24 - 1;
         this.probes[3][1] = posY / 24 + 1;
         this.probes[4][0] = posX / 24;
         this.probes[4][1] = posY / 24 + 1;
         this.probes[5][0] = posX / 24 + 1;
         this.probes[5][1] = posY / 24 + 1;
         break;
      case 2:
         this.probes[0][0] = posX / 24 - 2;
         this.probes[0][1] = posY / 24 - 1;
         this.probes[1][0] = posX / 24 - 1;
         this.probes[1][1] = posY / 24 - 1;
         this.probes[2][0] = posX / 24 - 2;
         this.probes[2][1] = posY / 24;
         this.probes[3][0] = posX / 24 - 1;
         this.probes[3][1] = posY / 24;
         this.probes[4][0] = posX / 24 - 2;
         this.probes[4][1] = posY / 24 + 1;
         this.probes[5][0] = posX / 24 - 1;
         this.probes[5][1] = posY / 24 + 1;
         break;
      case 3:
         this.probes[0][0] = posX / 24 + 2;
         this.probes[0][1] = posY / 24 - 1;
         this.probes[1][0] = posX / 24 + 1;
         this.probes[1][1] = posY / 24 - 1;
         this.probes[2][0] = posX / 24 + 2;
         this.probes[2][1] = posY / 24;
         this.probes[3][0] = posX / 24 + 1;
         this.probes[3][1] = posY / 24;
         this.probes[4][0] = posX / 24 + 2;
         this.probes[4][1] = posY / 24 + 1;
         this.probes[5][0] = posX / 24 + 1;
         this.probes[5][1] = posY / 24 + 1;
      }

      // Only in attack states 2–7 are the probed tiles changed. A tile of 4 becomes 14, a tile of
      // 22 becomes 16, the puff starts there, and the screen's dropItem receives the tile's
      // top-left pixel. The new values no longer match either case, so each tile is handled once.
      // Probes outside the map are skipped.
      switch(state) {
      case 2:
      case 3:
      case 4:
      case 5:
      case 6:
      case 7:
         for(int i = 0; i < 6; i++) {
            if(this.probes[i][0] >= 0 && this.probes[i][0] < GameMap.mapData[0][0].length && this.probes[i][1] >= 0 && this.probes[i][1] < GameMap.mapData[0].length) {
               switch(GameMap.mapData[0][this.probes[i][1]][this.probes[i][0]]) {
               case 4:
                  GameMap.mapData[0][this.probes[i][1]][this.probes[i][0]] = 14;
                  this.puffX = this.probes[i][0] * 24;
                  // puffY is the tile's bottom edge. Example: row 3 gives 96.
                  this.puffY = (this.probes[i][1] + 1) * 24;
                  this.puffActive = true;
                  puffTimer = 0;
                  canvas.dropItem(this.probes[i][0] * 24, this.probes[i][1] * 24);
                  System.out.println("jiugan:(" + this.probes[i][0] * 24 + "," + this.probes[i][1] * 24 + ")");
                  break;
               case 22:
                  GameMap.mapData[0][this.probes[i][1]][this.probes[i][0]] = 16;
                  this.puffX = this.probes[i][0] * 24;
                  this.puffY = (this.probes[i][1] + 1) * 24;
                  this.puffActive = true;
                  puffTimer = 0;
                  canvas.dropItem(this.probes[i][0] * 24, this.probes[i][1] * 24);
                  System.out.println("jiugan:(" + this.probes[i][0] * 24 + "," + this.probes[i][1] * 24 + ")");
               }
            }
         }
      }

   }

   /**
    * Draws the role's body and effects, then the four overlays, and only then advances tick.
    * Pausing therefore freezes tick, and with it every state timer in the update methods.
    */
   public final void render(Graphics g) {
      switch(canvas.roleIndex) {
      case 1:
         this.renderMode1(g);
         break;
      case 2:
         this.renderMode2(g);
         break;
      case 3:
         this.renderMode3(g);
      }

      this.renderShots(g);
      if(!canvas.paused) {
         ++tick;
      }

   }

   /**
    * The slash and ring are drawn first, so the body paints over them. Each state picks its group
    * of four by facing and cycles frames as tick modulo a count. For several states that count
    * equals the tick at which update ends the state, such as 6 for state 2 and 5 for recoil.
    */
   public final void renderMode1(Graphics g) {
      this.renderSlash(g);
      this.renderRing(g);
      switch(state) {
      case 0:
         switch(facing) {
         case 0:
            canvas.drawSpriteSet2(g, spriteIdsA[0], tick % 6, posX, posY);
            break;
         case 1:
            canvas.drawSpriteSet2(g, spriteIdsA[1], tick % 6, posX, posY);
            break;
         case 2:
            canvas.drawSpriteSet2(g, spriteIdsA[2], tick % 6, posX, posY);
            break;
         case 3:
            canvas.drawSpriteSet2(g, spriteIdsA[3], tick % 6, posX, posY);
         }

         return;
      case 1:
         switch(facing) {
         case 0:
            canvas.drawSpriteSet2(g, spriteIdsA[4], tick % 4, posX, posY);
            break;
         case 1:
            canvas.drawSpriteSet2(g, spriteIdsA[5], tick % 4, posX, posY);
            break;
         case 2:
            canvas.drawSpriteSet2(g, spriteIdsA[6], tick % 4, posX, posY);
            break;
         case 3:
            canvas.drawSpriteSet2(g, spriteIdsA[7], tick % 4, posX, posY);
         }

         return;
      case 2:
         switch(facing) {
         case 0:
            canvas.drawSpriteSet2(g, spriteIdsA[8], tick % 6, posX, posY);
            break;
         case 1:
            canvas.drawSpriteSet2(g, spriteIdsA[9], tick % 6, posX, posY);
            break;
         case 2:
            canvas.drawSpriteSet2(g, spriteIdsA[10], tick % 6, posX, posY);
            break;
         case 3:
            canvas.drawSpriteSet2(g, spriteIdsA[11], tick % 6, posX, posY);
         }

         return;
      case 3:
         switch(facing) {
         case 0:
            canvas.drawSpriteSet2(g, spriteIdsA[12], tick % 3, posX, posY);
            break;
         case 1:
            canvas.drawSpriteSet2(g, spriteIdsA[13], tick % 3, posX, posY);
            break;
         case 2:
            canvas.drawSpriteSet2(g, spriteIdsA[14], tick % 3, posX, posY);
            break;
         case 3:
            canvas.drawSpriteSet2(g, spriteIdsA[15], tick % 3, posX, posY);
         }

         return;
      case 4:
         switch(facing) {
         case 0:
            canvas.drawSpriteSet2(g, spriteIdsA[16], tick % 3, posX, posY);
            break;
         case 1:
            canvas.drawSpriteSet2(g, spriteIdsA[17], tick % 3, posX, posY);
            break;
         case 2:
            canvas.drawSpriteSet2(g, spriteIdsA[18], tick % 3, posX, posY);
            break;
         case 3:
            canvas.drawSpriteSet2(g, spriteIdsA[19], tick % 3, posX, posY);
         }

         return;
      case 5:
         switch(facing) {
         case 0:
            canvas.drawSpriteSet2(g, spriteIdsA[20], tick % 4, posX, posY);
            break;
         case 1:
            canvas.drawSpriteSet2(g, spriteIdsA[21], tick % 4, posX, posY);
            break;
         case 2:
            canvas.drawSpriteSet2(g, spriteIdsA[22], tick % 4, posX, posY);
            break;
         case 3:
            canvas.drawSpriteSet2(g, spriteIdsA[23], tick % 4, posX, posY);
         }

         return;
      case 6:
         switch(facing) {
         case 0:
            canvas.drawSpriteSet2(g, spriteIdsA[24], tick % 5, posX, posY);
            break;
         case 1:
            canvas.drawSpriteSet2(g, spriteIdsA[25], tick % 5, posX, posY);
            break;
         case 2:
            canvas.drawSpriteSet2(g, spriteIdsA[26], tick % 5, posX, posY);
            break;
         case 3:
            canvas.drawSpriteSet2(g, spriteIdsA[27], tick % 5, posX, posY);
         }

         return;
      case 7:
         switch(facing) {
         case 0:
            canvas.drawSpriteSet2(g, spriteIdsA[28], tick % 7, posX, posY);
            break;
         case 1:
            canvas.drawSpriteSet2(g, spriteIdsA[29], tick % 7, posX, posY);
            break;
         case 2:
            canvas.drawSpriteSet2(g, spriteIdsA[30], tick % 7, posX, posY);
            break;
         case 3:
            canvas.drawSpriteSet2(g, spriteIdsA[31], tick % 7, posX, posY);
         }

         return;
      case 8:
         switch(facing) {
         case 0:
            canvas.drawSpriteSet2(g, spriteIdsA[32], tick % 5, posX, posY);
            break;
         case 1:
            canvas.drawSpriteSet2(g, spriteIdsA[33], tick % 5, posX, posY);
            break;
         case 2:
            canvas.drawSpriteSet2(g, spriteIdsA[34], tick % 5, posX, posY);
            break;
         case 3:
            canvas.drawSpriteSet2(g, spriteIdsA[35], tick % 5, posX, posY);
         }

         this.renderAura(g);
         return;
      case 9:
         // Dying blinks. The sprite shows on ticks whose remainder by 4 is 0 or 1 and is skipped
         // on the other two.
         switch(tick % 4) {
         case 0:
         case 1:
            canvas.drawSpriteSet2(g, spriteIdsA[40], 0, posX, posY);
         default:
            return;
         }
      case 10:
         switch(facing) {
         case 0:
            canvas.drawSpriteSet2(g, spriteIdsA[36], tick % 3, posX, posY);
            break;
         case 1:
            canvas.drawSpriteSet2(g, spriteIdsA[37], tick % 3, posX, posY);
            break;
         case 2:
            canvas.drawSpriteSet2(g, spriteIdsA[38], tick % 3, posX, posY);
            break;
         case 3:
            canvas.drawSpriteSet2(g, spriteIdsA[39], tick % 3, posX, posY);
         }
      }

   }

   /**
    * The burst is drawn under the body, and the shot and flash are drawn over it. State 4 uses one
    * sprite for every facing, with 25 frames matching its 25-tick length.
    */
   public final void renderMode2(Graphics g) {
      this.renderBurst(g);
      switch(state) {
      case 0:
         switch(facing) {
         case 0:
            canvas.drawSpriteSet2(g, spriteIdsB[0], tick % 6, posX, posY);
            break;
         case 1:
            canvas.drawSpriteSet2(g, spriteIdsB[1], tick % 6, posX, posY);
            break;
         case 2:
            canvas.drawSpriteSet2(g, spriteIdsB[2], tick % 6, posX, posY);
            break;
         case 3:
            canvas.drawSpriteSet2(g, spriteIdsB[3], tick % 6, posX, posY);
         }
         break;
      case 1:
         switch(facing) {
         case 0:
            canvas.drawSpriteSet2(g, spriteIdsB[4], tick % 4, posX, posY);
            break;
         case 1:
            canvas.drawSpriteSet2(g, spriteIdsB[5], tick % 4, posX, posY);
            break;
         case 2:
            canvas.drawSpriteSet2(g, spriteIdsB[6], tick % 4, posX, posY);
            break;
         case 3:
            canvas.drawSpriteSet2(g, spriteIdsB[7], tick % 4, posX, posY);
         }
         break;
      case 2:
         switch(facing) {
         case 0:
            canvas.drawSpriteSet2(g, spriteIdsB[20], tick % 4, posX, posY);
            break;
         case 1:
            canvas.drawSpriteSet2(g, spriteIdsB[21], tick % 4, posX, posY);
            break;
         case 2:
            canvas.drawSpriteSet2(g, spriteIdsB[22], tick % 4, posX, posY);
            break;
         case 3:
            canvas.drawSpriteSet2(g, spriteIdsB[23], tick % 4, posX, posY);
         }
         break;
      case 3:
         switch(facing) {
         case 0:
            canvas.drawSpriteSet2(g, spriteIdsB[24], tick % 6, posX, posY);
            break;
         case 1:
            canvas.drawSpriteSet2(g, spriteIdsB[25], tick % 6, posX, posY);
            break;
         case 2:
            canvas.drawSpriteSet2(g, spriteIdsB[26], tick % 6, posX, posY);
            break;
         case 3:
            canvas.drawSpriteSet2(g, spriteIdsB[27], tick % 6, posX, posY);
         }
         break;
      case 4:
         canvas.drawSpriteSet2(g, spriteIdsB[28], tick % 25, posX, posY);
         break;
      case 5:
         switch(facing) {
         case 0:
            canvas.drawSpriteSet2(g, spriteIdsB[8], tick % 4, posX, posY);
            break;
         case 1:
            canvas.drawSpriteSet2(g, spriteIdsB[9], tick % 4, posX, posY);
            break;
         case 2:
            canvas.drawSpriteSet2(g, spriteIdsB[10], tick % 4, posX, posY);
            break;
         case 3:
            canvas.drawSpriteSet2(g, spriteIdsB[11], tick % 4, posX, posY);
         }
         break;
      case 6:
         switch(facing) {
         case 0:
            canvas.drawSpriteSet2(g, spriteIdsB[12], tick % 10, posX, posY);
            break;
         case 1:
            canvas.drawSpriteSet2(g, spriteIdsB[13], tick % 10, posX, posY);
            break;
         case 2:
            canvas.drawSpriteSet2(g, spriteIdsB[14], tick % 10, posX, posY);
            break;
         case 3:
            canvas.drawSpriteSet2(g, spriteIdsB[15], tick % 10, posX, posY);
         }
         break;
      case 7:
         switch(facing) {
         case 0:
            canvas.drawSpriteSet2(g, spriteIdsB[16], tick % 9, posX, posY);
            break;
         case 1:
            canvas.drawSpriteSet2(g, spriteIdsB[17], tick % 9, posX, posY);
            break;
         case 2:
            canvas.drawSpriteSet2(g, spriteIdsB[18], tick % 9, posX, posY);
            break;
         case 3:
            canvas.drawSpriteSet2(g, spriteIdsB[19], tick % 9, posX, posY);
         }
         break;
      case 8:
         switch(facing) {
         case 0:
            canvas.drawSpriteSet2(g, spriteIdsB[29], tick % 5, posX, posY);
            break;
         case 1:
            canvas.drawSpriteSet2(g, spriteIdsB[30], tick % 5, posX, posY);
            break;
         case 2:
            canvas.drawSpriteSet2(g, spriteIdsB[31], tick % 5, posX, posY);
            break;
         case 3:
            canvas.drawSpriteSet2(g, spriteIdsB[32], tick % 5, posX, posY);
         }

         this.renderAura(g);
         break;
      case 9:
         switch(tick % 4) {
         case 0:
         case 1:
            canvas.drawSpriteSet2(g, spriteIdsB[37], 0, posX, posY);
         }
         break;
      case 10:
         switch(facing) {
         case 0:
            canvas.drawSpriteSet2(g, spriteIdsB[33], tick % 3, posX, posY);
            break;
         case 1:
            canvas.drawSpriteSet2(g, spriteIdsB[34], tick % 3, posX, posY);
            break;
         case 2:
            canvas.drawSpriteSet2(g, spriteIdsB[35], tick % 3, posX, posY);
            break;
         case 3:
            canvas.drawSpriteSet2(g, spriteIdsB[36], tick % 3, posX, posY);
         }
      }

      this.renderProjectiles(g);
      this.renderFlash(g);
   }

   /**
    * The warp and bomb are drawn under the body, and projectiles over it. States 2 and 4 share one
    * sprite group, and states 5, 6 and 7 share another.
    */
   public final void renderMode3(Graphics g) {
      this.renderWarp(g);
      this.renderBomb(g);
      switch(state) {
      case 0:
         switch(facing) {
         case 0:
            canvas.drawSpriteSet2(g, spriteIdsC[0], tick % 6, posX, posY);
            break;
         case 1:
            canvas.drawSpriteSet2(g, spriteIdsC[1], tick % 6, posX, posY);
            break;
         case 2:
            canvas.drawSpriteSet2(g, spriteIdsC[2], tick % 6, posX, posY);
            break;
         case 3:
            canvas.drawSpriteSet2(g, spriteIdsC[3], tick % 6, posX, posY);
         }
         break;
      case 1:
         switch(facing) {
         case 0:
            canvas.drawSpriteSet2(g, spriteIdsC[4], tick % 4, posX, posY);
            break;
         case 1:
            canvas.drawSpriteSet2(g, spriteIdsC[5], tick % 4, posX, posY);
            break;
         case 2:
            canvas.drawSpriteSet2(g, spriteIdsC[6], tick % 4, posX, posY);
            break;
         case 3:
            canvas.drawSpriteSet2(g, spriteIdsC[7], tick % 4, posX, posY);
         }
         break;
      case 2:
         switch(facing) {
         case 0:
            canvas.drawSpriteSet2(g, spriteIdsC[21], tick % 4, posX, posY);
            break;
         case 1:
            canvas.drawSpriteSet2(g, spriteIdsC[22], tick % 4, posX, posY);
            break;
         case 2:
            canvas.drawSpriteSet2(g, spriteIdsC[23], tick % 4, posX, posY);
            break;
         case 3:
            canvas.drawSpriteSet2(g, spriteIdsC[24], tick % 4, posX, posY);
         }
         break;
      case 3:
         switch(facing) {
         case 0:
            canvas.drawSpriteSet2(g, spriteIdsC[34], tick % 5, posX, posY);
            break;
         case 1:
            canvas.drawSpriteSet2(g, spriteIdsC[35], tick % 5, posX, posY);
            break;
         case 2:
            canvas.drawSpriteSet2(g, spriteIdsC[36], tick % 5, posX, posY);
            break;
         case 3:
            canvas.drawSpriteSet2(g, spriteIdsC[37], tick % 5, posX, posY);
         }
         break;
      case 4:
         switch(facing) {
         case 0:
            canvas.drawSpriteSet2(g, spriteIdsC[21], tick % 4, posX, posY);
            break;
         case 1:
            canvas.drawSpriteSet2(g, spriteIdsC[22], tick % 4, posX, posY);
            break;
         case 2:
            canvas.drawSpriteSet2(g, spriteIdsC[23], tick % 4, posX, posY);
            break;
         case 3:
            canvas.drawSpriteSet2(g, spriteIdsC[24], tick % 4, posX, posY);
         }
         break;
      case 5:
      case 6:
      case 7:
         switch(facing) {
         case 0:
            canvas.drawSpriteSet2(g, spriteIdsC[17], tick % 4, posX, posY);
            break;
         case 1:
            canvas.drawSpriteSet2(g, spriteIdsC[18], tick % 4, posX, posY);
            break;
         case 2:
            canvas.drawSpriteSet2(g, spriteIdsC[19], tick % 4, posX, posY);
            break;
         case 3:
            canvas.drawSpriteSet2(g, spriteIdsC[20], tick % 4, posX, posY);
         }
         break;
      case 8:
         switch(facing) {
         case 0:
            canvas.drawSpriteSet2(g, spriteIdsC[12], tick % 5, posX, posY);
            break;
         case 1:
            canvas.drawSpriteSet2(g, spriteIdsC[13], tick % 5, posX, posY);
            break;
         case 2:
            canvas.drawSpriteSet2(g, spriteIdsC[14], tick % 5, posX, posY);
            break;
         case 3:
            canvas.drawSpriteSet2(g, spriteIdsC[15], tick % 5, posX, posY);
         }

         this.renderAura(g);
         break;
      case 9:
         switch(tick % 4) {
         case 0:
         case 1:
            canvas.drawSpriteSet2(g, spriteIdsC[16], 0, posX, posY);
         }
         break;
      case 10:
         switch(facing) {
         case 0:
            canvas.drawSpriteSet2(g, spriteIdsC[8], tick % 3, posX, posY);
            break;
         case 1:
            canvas.drawSpriteSet2(g, spriteIdsC[9], tick % 3, posX, posY);
            break;
         case 2:
            canvas.drawSpriteSet2(g, spriteIdsC[10], tick % 3, posX, posY);
            break;
         case 3:
            canvas.drawSpriteSet2(g, spriteIdsC[11], tick % 3, posX, posY);
         }
      }

      this.renderProjectiles(g);
   }

   // Projectile slots: [0] active, [1..2] origin, [3..4] position, [5] step, [6] frame, [7] direction
   public final void fire(int dir) {
      switch(canvas.roleIndex) {
      case 2:
         if(projA[0] == 0) {
            projA[7] = dir;
            switch(projA[7]) {
            case 0:
               projA[1] = posX;
               projA[2] = posY - 40;
               projA[3] = projA[1];
               projA[4] = projA[2];
               break;
            case 1:
               projA[1] = posX;
               projA[2] = posY;
               projA[3] = projA[1];
               projA[4] = projA[2];
               break;
            case 2:
               projA[1] = posX - 30;
               projA[2] = posY - 32;
               projA[3] = projA[1];
               projA[4] = projA[2];
               break;
            case 3:
               projA[1] = posX + 30;
               projA[2] = posY - 32;
               projA[3] = projA[1];
               projA[4] = projA[2];
            }

            projA[5] = 10;
            projA[6] = 0;
            // The slot is marked in flight last, after its direction, position, step and frame are
            // set.
            projA[0] = 1;
         }
         return;
      case 3:
         switch(attackType) {
         case 1:
            if(projB[0] == 0) {
               projB[7] = dir;
               projB[1] = posX;
               projB[2] = posY;
               projB[3] = projB[1];
               projB[4] = projB[2];
               projB[5] = 10;
               projB[6] = 0;
               projB[0] = 1;
            }
            return;
         case 2:
            if(projC[0] == 0) {
               projC[7] = dir;
               projC[1] = posX;
               projC[2] = posY;
               projC[3] = projC[1];
               projC[4] = projC[2];
               projC[5] = 10;
               projC[6] = 0;
               projC[0] = 1;
            }
            return;
         default:
            return;
         }
      default:
      }
   }

   /**
    * Moves each flying shot by its step along its direction and frees the slot once it is 100 px
    * from its origin, so a 10-px step lasts ten updates. Example: a role-2 shot fired up from posY
    * 200 starts at y 160 and is freed when it reaches y 60. Role 3 moves projB and then projC in
    * the same call.
    */
   public final void updateProjectiles() {
      switch(canvas.roleIndex) {
      case 2:
         if(projA[0] == 1) {
            switch(projA[7]) {
            case 0:
               projA[4] -= projA[5];
               if(projA[2] - projA[4] >= 100) {
                  projA[0] = 0;
                  return;
               }
               break;
            case 1:
               projA[4] += projA[5];
               if(projA[4] - projA[2] >= 100) {
                  projA[0] = 0;
                  return;
               }
               break;
            case 2:
               projA[3] -= projA[5];
               if(projA[1] - projA[3] >= 100) {
                  projA[0] = 0;
                  return;
               }
               break;
            case 3:
               projA[3] += projA[5];
               if(projA[3] - projA[1] >= 100) {
                  projA[0] = 0;
               }
            }
         }
         break;
      case 3:
         if(projB[0] == 1) {
            switch(projB[7]) {
            case 0:
               projB[4] -= projB[5];
               if(projB[2] - projB[4] >= 100) {
                  projB[0] = 0;
               }
               break;
            case 1:
               projB[4] += projB[5];
               if(projB[4] - projB[2] >= 100) {
                  projB[0] = 0;
               }
               break;
            case 2:
               projB[3] -= projB[5];
               if(projB[1] - projB[3] >= 100) {
                  projB[0] = 0;
               }
               break;
            case 3:
               projB[3] += projB[5];
               if(projB[3] - projB[1] >= 100) {
                  projB[0] = 0;
               }
            }
         }

         if(projC[0] == 1) {
            switch(projC[7]) {
            case 0:
               projC[4] -= projC[5];
               if(projC[2] - projC[4] >= 100) {
                  projC[0] = 0;
                  return;
               }
               break;
            case 1:
               projC[4] += projC[5];
               if(projC[4] - projC[2] >= 100) {
                  projC[0] = 0;
                  return;
               }
               break;
            case 2:
               projC[3] -= projC[5];
               if(projC[1] - projC[3] >= 100) {
                  projC[0] = 0;
                  return;
               }
               break;
            case 3:
               projC[3] += projC[5];
               if(projC[3] - projC[1] >= 100) {
                  projC[0] = 0;
               }
            }
         }
      default:
      }
   }

   /**
    * Draws each flying shot at its current position and advances that shot's own frame counter,
    * which keeps counting while paused. Role 2 uses one sprite for every direction. Role 3 picks a
    * sprite by direction, with three frames for projB and six for projC.
    */
   public final void renderProjectiles(Graphics g) {
      switch(canvas.roleIndex) {
      case 2:
         if(projA[0] == 1) {
            canvas.drawSpriteSet2(g, spriteIdsB[38], projA[6] % 3, projA[3], projA[4]);
            ++projA[6];
            return;
         }
         break;
      case 3:
         if(projB[0] == 1) {
            switch(projB[7]) {
            case 0:
               canvas.drawSpriteSet2(g, spriteIdsC[25], projB[6] % 3, projB[3], projB[4]);
               break;
            case 1:
               canvas.drawSpriteSet2(g, spriteIdsC[26], projB[6] % 3, projB[3], projB[4]);
               break;
            case 2:
               canvas.drawSpriteSet2(g, spriteIdsC[27], projB[6] % 3, projB[3], projB[4]);
               break;
            case 3:
               canvas.drawSpriteSet2(g, spriteIdsC[28], projB[6] % 3, projB[3], projB[4]);
            }

            ++projB[6];
         }

         if(projC[0] == 1) {
            switch(projC[7]) {
            case 0:
               canvas.drawSpriteSet2(g, spriteIdsC[29], projC[6] % 6, projC[3], projC[4]);
               break;
            case 1:
               canvas.drawSpriteSet2(g, spriteIdsC[30], projC[6] % 6, projC[3], projC[4]);
               break;
            case 2:
               canvas.drawSpriteSet2(g, spriteIdsC[31], projC[6] % 6, projC[3], projC[4]);
               break;
            case 3:
               canvas.drawSpriteSet2(g, spriteIdsC[32], projC[6] % 6, projC[3], projC[4]);
            }

            ++projC[6];
         }
      default:
      }
   }

   /**
    * Drawn over the recoil sprite. Kind 2 draws nothing when there is no boss or its type is not
    * 1 or 2.
    */
   public final void renderAura(Graphics g) {
      switch(effectKind) {
      case 0:
         // The effect sprites are lifted 15 px above the body centre, while the boss variants
         // below are drawn at the centre.
         canvas.drawSpriteSet4(g, effectIds[0], tick % 4, posX, posY - 15);
         return;
      case 1:
         canvas.drawSpriteSet4(g, effectIds[1], tick % 5, posX, posY - 15);
         return;
      case 2:
         if(canvas.boss != null) {
            switch(canvas.boss.type) {
            case 1:
               canvas.drawSpriteSet3(g, spriteIdsA[41], tick % 5, posX, posY);
               break;
            case 2:
               canvas.drawSpriteSet3(g, spriteIdsB[44], tick % 5, posX, posY);
            }
         }
      default:
      }
   }

   /**
    * Draws the slash at its fixed anchor and advances its frame unless paused. It ends after nine
    * frames, or as soon as the body enters recoil.
    */
   public final void renderSlash(Graphics g) {
      if(slashActive) {
         if(state == 8) {
            slashActive = false;
            slashFrame = 0;
         }

         switch(slashVariant) {
         case 0:
            canvas.drawSpriteSet2(g, spriteIdsA[42], slashFrame % 9, slashX, slashY);
            break;
         case 1:
            canvas.drawSpriteSet2(g, spriteIdsA[43], slashFrame % 9, slashX, slashY);
            break;
         case 2:
            canvas.drawSpriteSet2(g, spriteIdsA[44], slashFrame % 9, slashX, slashY);
            break;
         case 3:
            canvas.drawSpriteSet2(g, spriteIdsA[45], slashFrame % 9, slashX, slashY);
         }

         if(!canvas.paused) {
            ++slashFrame;
         }

         if(slashFrame == 9) {
            slashActive = false;
            slashFrame = 0;
         }
      }

   }

   /**
    * Draws the flash at the dash's starting point for five unpaused frames. It is cancelled when
    * the body enters recoil.
    */
   public final void renderFlash(Graphics g) {
      if(flashActive) {
         if(state == 8) {
            flashActive = false;
            flashTimer = 0;
         }

         switch(flashVariant) {
         case 0:
            canvas.drawSpriteSet2(g, spriteIdsB[39], flashTimer % 5, flashX, flashY);
            break;
         case 1:
            canvas.drawSpriteSet2(g, spriteIdsB[40], flashTimer % 5, flashX, flashY);
            break;
         case 2:
            canvas.drawSpriteSet2(g, spriteIdsB[41], flashTimer % 5, flashX, flashY);
            break;
         case 3:
            canvas.drawSpriteSet2(g, spriteIdsB[42], flashTimer % 5, flashX, flashY);
         }

         if(!canvas.paused) {
            ++flashTimer;
         }

         if(flashTimer == 5) {
            flashActive = false;
            flashTimer = 0;
         }
      }

   }

   /**
    * Plays the bomb for nine unpaused frames where it was placed. Until it ends, keyPressMode3
    * refuses a new bomb.
    */
   public final void renderBomb(Graphics g) {
      if(bombActive) {
         canvas.drawSpriteSet2(g, spriteIdsC[38], bombTimer % 9, bombX, bombY);
         if(!canvas.paused) {
            ++bombTimer;
         }

         if(bombTimer == 9) {
            bombActive = false;
            bombTimer = 0;
         }
      }

   }

   /**
    * ringTimer counts every unpaused call and returns to 0 at 13. The ring is drawn while active
    * and switched off at that wrap. Spawning resets the count, so a ring lasts thirteen frames.
    */
   public final void renderRing(Graphics g) {
      if(ringActive) {
         canvas.drawSpriteSet2(g, spriteIdsA[46], ringTimer % 13, ringX, ringY);
      }

      if(!canvas.paused) {
         ++ringTimer;
      }

      if(ringTimer == 13) {
         ringActive = false;
         ringTimer = 0;
      }

   }

   /**
    * Same timing as the ring with an eleven-frame cycle. The burst spawns at tick 14 of role 2's
    * state 4, so it plays out before that state ends at tick 25.
    */
   public final void renderBurst(Graphics g) {
      if(burstActive) {
         canvas.drawSpriteSet2(g, spriteIdsB[43], burstTimer % 11, burstX, burstY);
      }

      if(!canvas.paused) {
         ++burstTimer;
      }

      if(burstTimer == 11) {
         burstActive = false;
         burstTimer = 0;
      }

   }

   /**
    * When the warp finishes its eleven frames, it starts role 3's follow-up: state 4 from tick 0,
    * which fires projC. busy, set by renderSpecial, stays on until updateMode3 ends that state.
    */
   public final void renderWarp(Graphics g) {
      if(warpActive) {
         canvas.drawSpriteSet2(g, spriteIdsC[33], warpTimer % 11, warpX, warpY);
         if(!canvas.paused) {
            ++warpTimer;
         }

         if(warpTimer == 11) {
            warpActive = false;
            warpTimer = 0;
            tick = 0;
            state = 4;
         }
      }

   }

   /**
    * Each of the four overlays plays five frames centred on the body and follows it as it moves.
    * They run independently, so several can show at once.
    */
   public final void renderShots(Graphics g) {
      if(shotActive[0]) {
         canvas.drawSpriteSet4(g, effectIds[3], shotTimers[0] % 5, posX, posY);
         if(!canvas.paused) {
            ++shotTimers[0];
         }

         if(shotTimers[0] == 5) {
            shotActive[0] = false;
            shotTimers[0] = 0;
         }
      }

      if(shotActive[1]) {
         canvas.drawSpriteSet4(g, effectIds[4], shotTimers[1] % 5, posX, posY);
         if(!canvas.paused) {
            ++shotTimers[1];
         }

         if(shotTimers[1] == 5) {
            shotActive[1] = false;
            shotTimers[1] = 0;
         }
      }

      if(shotActive[2]) {
         canvas.drawSpriteSet4(g, effectIds[5], shotTimers[2] % 5, posX, posY);
         if(!canvas.paused) {
            ++shotTimers[2];
         }

         if(shotTimers[2] == 5) {
            shotActive[2] = false;
            shotTimers[2] = 0;
         }
      }

      if(shotActive[3]) {
         canvas.drawSpriteSet4(g, effectIds[6], shotTimers[3] % 5, posX, posY);
         if(!canvas.paused) {
            ++shotTimers[3];
         }

         if(shotTimers[3] == 5) {
            shotActive[3] = false;
            shotTimers[3] = 0;
         }
      }

   }

   /**
    * Draws the puff for five frames at the changed tile, then clears it on the next call. Its
    * counter advances even while paused.
    */
   public final void renderPuff(Graphics g) {
      if(this.puffActive) {
         switch(puffTimer) {
         case 5:
            puffTimer = 0;
            this.puffActive = false;
            break;
         default:
            canvas.drawSpriteSet4(g, effectIds[2], puffTimer % 5, this.puffX, this.puffY);
         }

         ++puffTimer;
      }
   }

   /**
    * Runs the special's cut-in over 23 calls, then hands control to the role. Frames 0–4 open a
    * clipped band. Frames 5–21 draw inside a fixed 64-px band and then restore the full clip.
    * Frame 22 empties the bar and starts the role's follow-up: state 4 with controls free for role
    * 1, state 4 with controls held for role 2, and the warp for role 3.
    */
   public final void renderSpecial(Graphics g) {
      if(specialActive) {
         switch(this.specialTimer) {
         case 0:
         case 1:
         case 2:
         case 3:
         case 4:
            // The band opens from the screen centre. Example: specialTimer 3 clips to 48 px tall,
            // starting 24 px above the middle.
            g.setClip(0, canvas.screenHeight / 2 - this.specialTimer * 8, canvas.screenWidth, this.specialTimer * 16);
            canvas.drawSkill(g, 0, this.specialTimer % 23);
            break;
         case 22:
            power = 0;
            switch(canvas.roleIndex) {
            case 1:
               busy = false;
               state = 4;
               tick = 0;
               break;
            case 2:
               busy = true;
               state = 4;
               tick = 0;
               break;
            case 3:
               busy = true;
               warpActive = true;
               warpTimer = 0;
               warpX = posX;
               warpY = posY;
            }

            specialActive = false;
            break;
         default:
            g.setClip(0, canvas.screenHeight / 2 - 32, canvas.screenWidth, 64);
            canvas.drawSkill(g, 0, this.specialTimer % 23);
            g.setClip(0, 0, canvas.screenWidth, canvas.screenHeight);
         }

         // This drains 10 per call while specialTimer is below 10. From a full bar, that is 100 to 0
         // across frames 0–9 when not paused.
         if(this.specialTimer < 10) {
            power -= 10;
         }

         // Holding tick at 0 keeps the idle body's timers from running while the cut-in plays.
         tick = 0;
         if(!canvas.paused) {
            ++this.specialTimer;
         }
      }

   }

   /**
    * Tests exactly one source per call and returns its result. That source is the body's current
    * attack frame when in an attack state, otherwise the first active effect in the order below.
    * box is passed through to hitTestRole. Sprite ids and frame indices mirror the render
    * methods so that a hit matches the drawn sprite.
    */
   public static final boolean hitTest(int[] box) {
      switch(canvas.roleIndex) {
      case 1:
         switch(state) {
         case 2:
            switch(facing) {
            case 0:
               return canvas.hitTestRole(spriteIdsA[8], tick % 6, posX, posY, box);
            case 1:
               return canvas.hitTestRole(spriteIdsA[9], tick % 6, posX, posY, box);
            case 2:
               return canvas.hitTestRole(spriteIdsA[10], tick % 6, posX, posY, box);
            case 3:
               return canvas.hitTestRole(spriteIdsA[11], tick % 6, posX, posY, box);
            }
            break;
         case 3:
            switch(facing) {
            case 0:
               return canvas.hitTestRole(spriteIdsA[12], tick % 3, posX, posY, box);
            case 1:
               return canvas.hitTestRole(spriteIdsA[13], tick % 3, posX, posY, box);
            case 2:
               return canvas.hitTestRole(spriteIdsA[14], tick % 3, posX, posY, box);
            case 3:
               return canvas.hitTestRole(spriteIdsA[15], tick % 3, posX, posY, box);
            }
            break;
         case 4:
            switch(facing) {
            case 0:
               return canvas.hitTestRole(spriteIdsA[16], tick % 3, posX, posY, box);
            case 1:
               return canvas.hitTestRole(spriteIdsA[17], tick % 3, posX, posY, box);
            case 2:
               return canvas.hitTestRole(spriteIdsA[18], tick % 3, posX, posY, box);
            case 3:
               return canvas.hitTestRole(spriteIdsA[19], tick % 3, posX, posY, box);
            }
            break;
         case 5:
            switch(facing) {
            case 0:
               return canvas.hitTestRole(spriteIdsA[20], tick % 4, posX, posY, box);
            case 1:
               return canvas.hitTestRole(spriteIdsA[21], tick % 4, posX, posY, box);
            case 2:
               return canvas.hitTestRole(spriteIdsA[22], tick % 4, posX, posY, box);
            case 3:
               return canvas.hitTestRole(spriteIdsA[23], tick % 4, posX, posY, box);
            }
            break;
         case 6:
            switch(facing) {
            case 0:
               return canvas.hitTestRole(spriteIdsA[24], tick % 5, posX, posY, box);
            case 1:
               return canvas.hitTestRole(spriteIdsA[25], tick % 5, posX, posY, box);
            case 2:
               return canvas.hitTestRole(spriteIdsA[26], tick % 5, posX, posY, box);
            case 3:
               return canvas.hitTestRole(spriteIdsA[27], tick % 5, posX, posY, box);
            }
            break;
         case 7:
            switch(facing) {
            case 0:
               return canvas.hitTestRole(spriteIdsA[28], tick % 7, posX, posY, box);
            case 1:
               return canvas.hitTestRole(spriteIdsA[29], tick % 7, posX, posY, box);
            case 2:
               return canvas.hitTestRole(spriteIdsA[30], tick % 7, posX, posY, box);
            case 3:
               return canvas.hitTestRole(spriteIdsA[31], tick % 7, posX, posY, box);
            }
         }

         // This check is reached when the body is not in an attack state, so a slash still playing
         // after its dash ends can still hit.
         if(slashActive) {
            switch(slashVariant) {
            case 0:
               return canvas.hitTestRole(spriteIdsA[42], slashFrame % 9, slashX, slashY, box);
            case 1:
               return canvas.hitTestRole(spriteIdsA[43], slashFrame % 9, slashX, slashY, box);
            case 2:
               return canvas.hitTestRole(spriteIdsA[44], slashFrame % 9, slashX, slashY, box);
            case 3:
               return canvas.hitTestRole(spriteIdsA[45], slashFrame % 9, slashX, slashY, box);
            }
         }
         break;
      case 2:
         switch(state) {
         case 2:
            switch(facing) {
            case 0:
               return canvas.hitTestRole(spriteIdsB[20], tick % 4, posX, posY, box);
            case 1:
               return canvas.hitTestRole(spriteIdsB[21], tick % 4, posX, posY, box);
            case 2:
               return canvas.hitTestRole(spriteIdsB[22], tick % 4, posX, posY, box);
            case 3:
               return canvas.hitTestRole(spriteIdsB[23], tick % 4, posX, posY, box);
            }
            break;
         case 3:
            switch(facing) {
            case 0:
               return canvas.hitTestRole(spriteIdsB[24], tick % 6, posX, posY, box);
            case 1:
               return canvas.hitTestRole(spriteIdsB[25], tick % 6, posX, posY, box);
            case 2:
               return canvas.hitTestRole(spriteIdsB[26], tick % 6, posX, posY, box);
            case 3:
               return canvas.hitTestRole(spriteIdsB[27], tick % 6, posX, posY, box);
            }
            break;
         case 4:
            switch(facing) {
            case 0:
            case 1:
            case 2:
            case 3:
               return canvas.hitTestRole(spriteIdsB[28], tick % 25, posX, posY, box);
            }
            break;
         case 5:
            switch(facing) {
            case 0:
               return canvas.hitTestRole(spriteIdsB[8], tick % 4, posX, posY, box);
            case 1:
               return canvas.hitTestRole(spriteIdsB[9], tick % 4, posX, posY, box);
            case 2:
               return canvas.hitTestRole(spriteIdsB[10], tick % 4, posX, posY, box);
            case 3:
               return canvas.hitTestRole(spriteIdsB[11], tick % 4, posX, posY, box);
            }
            break;
         case 6:
            switch(facing) {
            case 0:
               return canvas.hitTestRole(spriteIdsB[12], tick % 10, posX, posY, box);
            case 1:
               return canvas.hitTestRole(spriteIdsB[13], tick % 10, posX, posY, box);
            case 2:
               return canvas.hitTestRole(spriteIdsB[14], tick % 10, posX, posY, box);
            case 3:
               return canvas.hitTestRole(spriteIdsB[15], tick % 10, posX, posY, box);
            }
            break;
         case 7:
            switch(facing) {
            case 0:
               return canvas.hitTestRole(spriteIdsB[16], tick % 9, posX, posY, box);
            case 1:
               return canvas.hitTestRole(spriteIdsB[17], tick % 9, posX, posY, box);
            case 2:
               return canvas.hitTestRole(spriteIdsB[18], tick % 9, posX, posY, box);
            case 3:
               return canvas.hitTestRole(spriteIdsB[19], tick % 9, posX, posY, box);
            }
         }

         // Role 2 tests its shot before the flash, so while both are active only the shot's result
         // counts.
         if(projA[0] == 1) {
            return canvas.hitTestRole(spriteIdsB[38], projA[6] % 3, projA[3], projA[4], box);
         }

         if(flashActive) {
            switch(flashVariant) {
            case 0:
               return canvas.hitTestRole(spriteIdsB[39], flashTimer % 5, flashX, flashY, box);
            case 1:
               return canvas.hitTestRole(spriteIdsB[40], flashTimer % 5, flashX, flashY, box);
            case 2:
               return canvas.hitTestRole(spriteIdsB[41], flashTimer % 5, flashX, flashY, box);
            case 3:
               return canvas.hitTestRole(spriteIdsB[42], flashTimer % 5, flashX, flashY, box);
            }
         }
         break;
      case 3:
         switch(state) {
         case 2:
         case 4:
            switch(facing) {
            case 0:
               return canvas.hitTestRole(spriteIdsC[21], tick % 4, posX, posY, box);
            case 1:
               return canvas.hitTestRole(spriteIdsC[22], tick % 4, posX, posY, box);
            case 2:
               return canvas.hitTestRole(spriteIdsC[23], tick % 4, posX, posY, box);
            case 3:
               return canvas.hitTestRole(spriteIdsC[24], tick % 4, posX, posY, box);
            }
            break;
         case 5:
         case 6:
         case 7:
            switch(facing) {
            case 0:
               return canvas.hitTestRole(spriteIdsC[17], tick % 4, posX, posY, box);
            case 1:
               return canvas.hitTestRole(spriteIdsC[18], tick % 4, posX, posY, box);
            case 2:
               return canvas.hitTestRole(spriteIdsC[19], tick % 4, posX, posY, box);
            case 3:
               return canvas.hitTestRole(spriteIdsC[20], tick % 4, posX, posY, box);
            }
         }

         // Role 3 checks projB, then projC, then the bomb. The first active one decides the
         // result, even when it misses.
         if(projB[0] == 1) {
            switch(projB[7]) {
            case 0:
               return canvas.hitTestRole(spriteIdsC[25], projB[6] % 3, projB[3], projB[4], box);
            case 1:
               return canvas.hitTestRole(spriteIdsC[26], projB[6] % 3, projB[3], projB[4], box);
            case 2:
               return canvas.hitTestRole(spriteIdsC[27], projB[6] % 3, projB[3], projB[4], box);
            case 3:
               return canvas.hitTestRole(spriteIdsC[28], projB[6] % 3, projB[3], projB[4], box);
            }
         }

         if(projC[0] == 1) {
            switch(projC[7]) {
            case 0:
               return canvas.hitTestRole(spriteIdsC[29], projC[6] % 6, projC[3], projC[4], box);
            case 1:
               return canvas.hitTestRole(spriteIdsC[30], projC[6] % 6, projC[3], projC[4], box);
            case 2:
               return canvas.hitTestRole(spriteIdsC[31], projC[6] % 6, projC[3], projC[4], box);
            case 3:
               return canvas.hitTestRole(spriteIdsC[32], projC[6] % 6, projC[3], projC[4], box);
            }
         }

         if(bombActive) {
            return canvas.hitTestRole(spriteIdsC[38], bombTimer % 9, bombX, bombY, box);
         }
      }

      // With no attack state and no active effect, nothing can hit.
      return false;
   }

   /**
    * Tests the box against the role's special effect at its recorded position and current frame:
    * the ring for role 1, the burst for role 2, the warp for role 3. Any other role returns false.
    */
   public static final boolean hitTestSecondary(int[] box) {
      switch(canvas.roleIndex) {
      case 1:
         return canvas.hitTestRole(spriteIdsA[46], ringTimer % 13, ringX, ringY, box);
      case 2:
         return canvas.hitTestRole(spriteIdsB[43], burstTimer % 11, burstX, burstY, box);
      case 3:
         return canvas.hitTestRole(spriteIdsC[33], warpTimer % 11, warpX, warpY, box);
      default:
         return false;
      }
   }
}
