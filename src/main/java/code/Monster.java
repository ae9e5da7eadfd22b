/*
 * Runs one enemy on a tile map. Each frame, update() calls think() to choose a behavior, then
 * checkHits() and checkAreaHits() apply damage from the player's attacks, attackPlayer() lets an
 * attacking monster hurt the player, and respawn() relocates a monster that strayed too far.
 * Behavior is a small state machine held in state and timed by tick, which only paint() advances,
 * so every timer counts painted frames. All movement goes through stepAndCollide(), which tests
 * two probe points against GameMap's walkable tiles before calling move() or sliding along a wall,
 * then clamps to the map. On death, think() rolls a possible drop, counts the kill and resets this
 * same object at a free cell. Player data is read and written through GameActor's static fields,
 * while the GameScreen given to init() supplies sprite drawing, hit tests, the kill counter and
 * free cells.
 */
package code;

import javax.microedition.lcdui.Graphics;

public final class Monster {
	
	/**
	 * posX and posY are the monster's anchor in map pixels: paintDrop() subtracts
	 * GameMap.offsetX/offsetY from values copied from them, the hit box is built 36 px above posY,
	 * and the wall probes sit 11 or 12 px around it.
	 */
	int posX;
	int posY;
	/**
	 * speed is the per-frame step passed to stepAndCollide() while walking. Depending on kind,
	 * init() sets it to 4 or 5 and sets health to 200 or 100.
	 */
	int speed = 4;
	int health = 100;
	
	/**
	 * rangeX and rangeY are the gap kept from the player. State 0 treats the player as near within
	 * rangeX+3 and rangeY+3, and state 1 walks to a point rangeX or rangeY away from the player.
	 */
	int rangeX;
	int rangeY ;
	
	/**
	 * When the player is out of range, state 0 starts a wander if
	 * GameScreen.randomInt(actionChance) returns 0; init() replaces this default of 10 with 20.
	 */
	int actionChance = 10;
	/**
	 * direction is the facing used for sprites and movement: move() lowers posY for 0, raises it
	 * for 1, lowers posX for 2 and raises it for 3. In state 4, move() pushes against this facing,
	 * so a monster facing 1 is shoved toward lower posY.
	 */
	public byte direction      = 0;
	/**
	 * heading picks the point beside the player that state 1 walks to: 0 is at player posY minus
	 * rangeY, 1 at posY plus rangeY, 2 at posX minus rangeX, 3 at posX plus rangeX.
	 */
	int         heading        = 0;
	/**
	 * These walk flags are set by think() in state 1 and read by move(), which honours only one
	 * flag per step, in the order up, down, left, right.
	 */
	boolean     movingUp       ;
	boolean     movingDown     ;
	boolean     movingLeft     ;
	boolean     movingRight    ;		
	/**
	 * Values used here: 0 idle, 1 walking, 3 attacking, 4 hit reaction, 5 dying. No code in this
	 * class sets 2, and the paint methods draw nothing for it.
	 */
	public byte state          = 0;
	/**
	 * dx and dy are the player's position minus the monster's, taken at the start of think().
	 * faceHorizontal(), faceVertical() and respawn() read these values as they stood then, not the
	 * position after this frame's movement.
	 */
	int   dx        ;
	int   dy        ;
	int   absDx     ;
	int   absDy     ;
	/**
	 * Offsets from the monster to its heading's target point, recomputed on each state-1 frame.
	 */
	int   targetDx  ;
	int   targetDy  ;
	int   targetAbsDx;
	int   targetAbsDy;
	/**
	 * The box tested against the player's attacks: left edge posX-11 with extent 22, top posY-36
	 * with extent 20. It is centred on posX and lies above the anchor.
	 */
	int[] hitBox = new int[4];
	/**
	 * knockback is the step in pixels for each of the first three hit-reaction frames,
	 * so a knockback of 6 pushes 18 px.
	 */
	int   hurt = 0;
	int   knockback = 0;
	/**
	 * Holds the player's box, built the same way but 24 tall, which hitsBox() tests against the
	 * monster's attack frame.
	 */
	int[] touchBox = new int[4];
	/**
	 * When set, move() in state 0 pins the monster 25 px from the player on the side given by
	 * direction.
	 */
	boolean chasing = false;
	/**
	 * The two wall-test points that stepAndCollide() computes for the current step.
	 */
	int probeX1 = 0;
	int probeY1 = 0;
	int probeX2 = 0;
	int probeY2 = 0;
	/**
	 * Each table holds 18 sprite ids in one layout: 0-3 idle, 4-7 walk, 8-11 attack and 12-15 hit
	 * reaction (one per direction 0-3), then 16-17 for the two death poses chosen by deathVariant.
	 */
	int[] spriteIdsA = {41,  42,  43,  44,  45, 46,  47,  48,  49,  50,  51,  52,  53,  54,	55,  56, 57,  58      };
	int[] spriteIdsB = {59,  60,  61,  62,  63,  64,  65,  66,  67,  68,  69,  70,  71,  72,  73,  74, 75,  76     };
	int[] spriteIdsC = {0,  1,  2,  3,  4,  5,  6,  7,  8,  9,  10,  11, 12,  13, 14, 15, 16,  17  };
	int[] spriteIdsD = {18,  19,  20,  21,  22,  23,  24,  25,  26,  27,  28,  29,  30,  31,  32,  33, 34,  35      };
	
	
	/**
	 * Set by init(), kind selects health, speed, the sprite table (through paint() and hitsBox())
	 * and the damage attackPlayer() deals.
	 */
	int kind = 0;
	int deathVariant = 0;
	
	
	/**
	 * tick is incremented only in paint(), and each state assignment in this class also resets it
	 * to 0, so it counts painted frames since the last change.
	 */
	int tick         =0;
	/**
	 * Selects the overlay paintEffect() draws in state 4: 0 or 1 picks a GameActor.effectIds
	 * animation, and 2 picks a sprite tied to the player's role.
	 */
	int hitEffect   =0;
	/**
	 * Drop display state: while dropActive is set, paintDrop() animates image dropIndex at dropX,
	 * dropY, counting dropTick up to 80.
	 */
	int dropTick   =0;
	int dropIndex  =0;
	boolean dropActive =false;
	int dropX =0;
	int dropY=0;
	/**
	 * Hit tests, draw calls, the kill counter and respawn cells all go through this field, so
	 * init() must run before update() or paint().
	 */
	private GameScreen game;
	public Monster() {
	}
	/**
	 * Resets position, state and tick and sets the approach range. Kinds 1, 3 and 6 get health 200
	 * and speed 4; kinds 2, 4 and 5 get health 100 and speed 5. Any other kind value leaves kind,
	 * speed and health as they were, and the drop, hurt and effect fields are not touched.
	 */
	public final void init(GameScreen g,int x,int y,byte kind) {
		this.game     = g;
		this.posX     = x;
		this.posY     = y;	
		this.state = 0;
		tick =0 ;
		rangeX = 50;
		rangeY = 50;
		actionChance = 20;
		switch (kind) {
			case 1:
				this.kind = 1;
				this.speed = 4;
				this.health = 200;
			break;
			case 2:
				this.kind = 2;
				this.speed = 5;
				this.health = 100;
			break;
			case 3:
				this.kind = 3;
				this.speed = 4;
				this.health = 200;
			break;
			case 4:
				this.kind = 4;
				this.speed = 5;
				this.health = 100;
			break;
			case 5:
				this.kind = 5;
				this.speed = 5;
				this.health = 100;
			break;
			case 6:
				this.kind = 6;
				this.speed = 4;
				this.health = 200;
			break;
		}}
	/**
	 * Hits are checked after think(), so a hit this frame overrides whatever state think() chose.
	 * checkAreaHits() runs after checkHits() and skips if checkHits() put the monster into state 4.
	 */
	public final void update(){
		// While GameActor.specialActive is set, none of these steps run, so the monster neither
		// acts, takes hits nor deals damage.
		if(!GameActor.specialActive){	
			think();		
			checkHits();	
			checkAreaHits();
			attackPlayer();
			respawn();
		}
	}
	/**
	 * Advances the state machine one frame. It may move the monster through stepAndCollide() and,
	 * at the end of state 5, rolls the drop and places the monster again.
	 */
	public final void think(){
		//计算怪物和人物的位置
		dx  = GameActor.posX  - posX;
		dy  = GameActor.posY  - posY;
		absDx = Math.abs(dx);
		absDy = Math.abs(dy);
//-------进入怪物状态机-----------		
		switch(state){
			case 0	:
				{	//待机状态下，先判断是水平接敌还是垂直接敌，朝接敌方向(X轴/Y轴)转向
					// Whichever facing call runs last decides direction. When the horizontal gap
					// is larger the monster ends up facing left or right, otherwise up or down.
					// Example: dx 40, dy -10 gives faceVertical() 0, then faceHorizontal() 3.
					if(absDx-absDy>0){	
						faceVertical();
						faceHorizontal();
				}else{
						faceHorizontal();
						faceVertical();
				}				
					// With rangeX and rangeY at 50, the player counts as near when both gaps are
					// at most 53 px. This branch leaves think() through the return below.
					if(absDx<=rangeX+3&&absDy<=rangeY+3){//怪物在人物附近
						if(tick%8==7){//每8帧随机决定是否进入攻击动画或换到另一侧
							// On ticks 7, 15, 23 and so on, results 0-2 start an attack, 5 starts
							// a walk to a side on the other axis, and any other result keeps the
							// monster idle.
							switch(GameScreen.randomInt(10)){
								default:	
								break;
								case 0:case 1:case 2:
									state=3;
									tick =0;
								break;
								case 5:			
								state=1;
								tick =0;
								// A monster on a vertical side (heading 0 or 1) is sent to a
								// horizontal side, and the reverse; randomInt(2) picks which one.
								switch(heading){
									default:
									break;			
									case 0:case 1:			
										switch(GameScreen.randomInt(2)){
											default:
											break;
											case 0:
											heading=2;
											break;
											case 1:
											heading=3;
											break;
									}
									break;
									case 2:case 3:			
										switch(GameScreen.randomInt(2)){
											default:
											break;
											case 0:
											heading=0;
											break;
											case 1:
											heading=1;
											break;
									}
								break;  
						}
					break;
				}
			}
				return;
				}else{
					// Starts a wander with a random heading. heading still names a point beside
					// the player, so the wander walks back toward the player.
					switch(GameScreen.randomInt(actionChance)){
					case 0:
					// 不在范围内，则随机选择一个方向移动
					state = 1;
					tick = 0;
					switch(GameScreen.randomInt(4)){ 
							default:
							break;
							case 0:
								heading = 0;
							break;
							case 1:
								heading = 1;
							break;
							case 2:
								heading = 2;
							break;
							case 3:
								heading = 3;
							break;
						}
					break;
					default:
						
					break;
					}
				}
			}		
			break;
			case 1	:{//移动状态，走向人物某一侧的位置
				// A walk is capped at 25 frames. On tick 24 the state drops to 0 before this
				// frame's step, so move() takes its state-0 branch instead of a walking step.
				if(tick%25 == 24){
					state = 0;
					tick = 0;
				}	
				switch(heading){
					default:
						break;
					case 0:
						// Example for heading 0: with the player at (200,150), the monster at
						// (180,120) and rangeY 50, targetDx is 20 and targetDy is 150-50-120 =
						// -20, so the monster must go up 20 and right 20.
						targetDx = GameActor.posX-posX;
						targetDy = GameActor.posY-rangeY-posY;
						targetAbsDx = Math.abs(targetDx);
						targetAbsDy = Math.abs(targetDy);
						break;
					case 1:
						targetDx = GameActor.posX-posX;
						targetDy = GameActor.posY+rangeY-posY;
						targetAbsDx = Math.abs(targetDx);
						targetAbsDy = Math.abs(targetDy);
						break;
					case 2:
						targetDx = GameActor.posX-rangeX-posX;
						targetDy = GameActor.posY-posY;	
						targetAbsDx = Math.abs(targetDx);
						targetAbsDy = Math.abs(targetDy);	
						break;
					case 3:
						targetDx = GameActor.posX+rangeX-posX;
						targetDy = GameActor.posY-posY;
						targetAbsDx = Math.abs(targetDx);
						targetAbsDy = Math.abs(targetDy);
						break;
				}			
				// Each axis has a 3-px tolerance. An axis within it has its flags cleared, and
				// when both axes are within it the walk ends.
				if(targetAbsDx<=3){
					movingRight = false;
					movingLeft = false;
				}
				if(targetAbsDy<=3){
					movingUp = false;
					movingDown = false;
				}				
				if(targetAbsDx<=3&&targetAbsDy<=3){
					state = 0;
					tick = 0;
				}			
				// Vertical headings close the vertical gap first and horizontal headings the
				// horizontal gap first. The other axis is steered only once the first is within 3
				// px.
				switch(heading){
					default:
						break;
					case 0:case 1:
						if(targetDy<-3){
							movingUp = true;
							movingDown = false;
						}else if(targetDy>3){
							movingUp = false;
							movingDown = true;
						}else if(targetDx<-3){
							movingRight = false;
							movingLeft = true;
						}else if(targetDx>3){
							movingRight = true;
							movingLeft = false;
						}
						break;
					case 2:case 3:
						if(targetDx<-3){
							movingRight = false;
							movingLeft = true;
						}else if(targetDx>3){
							movingRight = true;
							movingLeft = false;
						}else if(targetDy<-3){
							movingUp = true;
							movingDown = false;
						}else if(targetDy>3){
							movingUp = false;
							movingDown = true;
						}				
						break;
				}	
				// The probe is aimed along direction, which move() sets after each walking step to
				// the axis it took.
				stepAndCollide(direction,speed);
			}
			break;
			case 3	://普攻动画状态
			{
				// An attack lasts five painted frames, ticks 0-4. At tick 4, a result of 0 from
				// randomInt(10) restarts it and any other result returns to idle. hitsBox() tests
				// these same frames against the player.
				if(tick%5 == 4){
					switch(GameScreen.randomInt(10)){
					case 0:
						tick = 0;
					break;
					default:
						state = 0;
						tick = 0;
					break;
					}
				}
			}
			break;
			case 4	://攻击反馈状态，受击后回到默认状态
				// On ticks 0, 1 and 2 the monster steps knockback pixels; ticks 3 and 4 hold
				// still; tick 5 ends the reaction.
				switch(tick){
					default:
					break;
					case 0:case 1:case 2:
						// The probe direction is the opposite of direction, matching move()'s
						// state-4 branch, so a monster with direction 0 is probed and moved toward
						// higher posY.
						switch(direction){
						case 0:
							stepAndCollide(1,knockback);
							break;
						case 1:
							stepAndCollide(0,knockback);
							break;
						case 2:
							stepAndCollide(3,knockback);
							break;
						case 3:
							stepAndCollide(2,knockback);
						    break;
						}			
						break;
					// Death is decided only here or against a wall in stepAndCollide(), so health
					// can drop below 0 during the reaction with no effect until then.
					case 5:
						if(health<=0){
							 state =5;
							 tick = 0;
							 deathVariant = GameScreen.randomInt(2);
							 
						}else{
							 state=0;
							 tick=0;
						}
						break;
				}
			break;
			case 5://死亡
				// The death pose shows on ticks 0-8, and the outcome is applied at tick 9.
				switch(tick){
					default:
					break;
					case 9:
						// Results 0-14 give dropIndex 0 (15 values), 15-19 give 1 (5), 20-30 give
						// 2 (11), 31-42 give 3 (12), 43-54 give 4 (12) and 55-59 give 5 (5). Any
						// other result clears dropActive, which also hides a drop still showing
						// from an earlier death.
						switch(GameScreen.randomInt(300)){
						case 0:case 1:case 2:case 3:case 4:case 5:case 6:case 7:case 8:case 9:case 10:case 11:case 12:case  13:case 14:
							dropActive = true;
							dropTick = 0;
							dropIndex = 0;
							// Drops snap to the 24-px tile grid: posX 100 gives dropX (100/24)*24
							// = 96.
							dropX = (posX/24)*24;
							dropY = (posY/24)*24;
						break;
						case 15:case 16:case 17:case 18:case 19:
							dropActive = true;
							dropTick = 0;
							dropIndex = 1;
							dropX = (posX/24)*24;
							dropY = (posY/24)*24;
						break;
						case 20:case 21:case 22:case 23:case 24:case  25:case 26:case 27:case 28:case 29:case 30:
							dropActive = true;
							dropTick = 0;
							dropIndex = 2;
							dropX = (posX/24)*24;
							dropY = (posY/24)*24;
						break;
						case 31:case 32:case 33:case 34:case 35:case  36:case 37:case 38:case 39:case 40:case 41:case 42:
							dropActive = true;
							dropTick = 0;
							dropIndex = 3;
							dropX = (posX/24)*24;
							dropY = (posY/24)*24;
						break;
						case 43:case 44:case 45:case 46:case 47:case  48:case 49:case 50:case 51:case 52:case 53:case 54:
							dropActive = true;
							dropTick = 0;
							dropIndex = 4;
							dropX = (posX/24)*24;
							dropY = (posY/24)*24;
						break;
						case 55:case 56:case 57:case 58:case 59:
							dropActive = true;
							dropTick = 0;
							dropIndex = 5;
							dropX = (posX/24)*24;
							dropY = (posY/24)*24;
						break;
						default:
							dropActive = false;
						break;
						}				
						// The dead monster is reused: it gets full health again, the kill is
						// counted, and it reappears at the cell from findFreeCell() scaled by 24.
						state = 0;
						tick = 0;
						//转生
						switch (kind) {
							case 1:
								this.health = 200;		
								break;
							case 2:
								this.health = 100;
								break;
							case 3:
								this.health = 200;
								break;
							case 4:
								this.health = 100;
								break;
							case 5:
								this.health = 100;
								break;
							case 6:
								this.health = 200;
								break;
						}				
						game.killCount++;
						//复活
						int[] cell = game.findFreeCell();
						this.posX = cell[0]*24;
						this.posY = cell[1]*24;
					break;
				}
			break;
		}
	}
//维持怪物的面朝角度	
	public final void faceHorizontal(){
		// Facing is frozen in states 4 and 5, so the knockback push and the death pose keep the
		// direction set by the hit.
		if(state!=5&&state!=4){
		// A player directly level on the x axis (dx 0) gives direction 2.
		if(dx>0){
			direction = 3;
		}else{
			direction = 2;
		}
		}
	}
	public final void faceVertical(){
		if(state!=5&&state!=4){
		// A player directly level on the y axis (dy 0) gives direction 0.
		if(dy>0){
			direction = 1;
		}else{
			direction = 0;
		}
		}
	}

//检测怪物是否被人物的攻击命中
	public final void checkHits(){
		// A monster already reacting or dying cannot be hit: no check runs and hurt is cleared, so
		// the six reaction frames of one hit play out before the next hit can land.
		if(state!=5&&state!=4){
		hitBox[0] = posX-11;
		hitBox[1] = posY-36;
		hitBox[2] = 22;
		hitBox[3] = 20;
		// Each role has its own set of attacks. Any roleIndex other than 1-3 means this method
		// never hits the monster.
		switch(game.roleIndex){
			case 1:
				checkHitsRole1();
			break;
			case 2:
				checkHitsRole2();
			break;
			case 3:
				checkHitsRole3();
				break;
			default:
				break;
		}
		}else{
			hurt = 0;
		}

	}
	//造成伤害时角色的状态改为state4，并且在x轴和y轴的方向上都有阻力
	public final void checkHitsRole1(){
		// Several checks can land in one frame, and each applies its damage. Player states 2-7
		// count as melee attacks, and any other state clears hurt.
		if(GameActor.slashActive&&GameActor.hitTest(hitBox)){
			// The slash leaves direction as it is, so its 3-px push goes against the monster's own
			// facing. The hurt flag set here is cleared below if the player is not in states 2-7.
			hurt = 1;
			state     = 4;		
			tick      = 0;
			GameActor.power++;
			if(GameActor.power>=100){
			GameActor.power = 100;
			}
			// Damage is multiplied by damageMultiplier. Each hit raises the player's power by 1, capped
			// at 100.
			health-=10*game.damageMultiplier;
			knockback = 3;
			hitEffect = 2;	
		}
		//正常状态下
		if(GameActor.state!=2&&GameActor.state!=3&&GameActor.state!=4&&GameActor.state!=5&&GameActor.state!=6&&GameActor.state!=7){
			hurt = 0;		
		}else if(GameActor.hitTest(hitBox)){
			hurt = 1;
			state     = 4;		
			tick = 0;
//角色打过去怪物也会带阻力生效
			GameActor.power++;
			if(GameActor.power>=100){
			GameActor.power = 100;
			}
			// direction becomes the mirror of the player's facing (0 with 1, 2 with 3), so the
			// state-4 push runs in the direction the player faces.
			switch(GameActor.facing){
				default:
				break;			
				case 0:
					direction = 1;
				break;
				case 1:
					direction = 0;
				break;
				case 2:
					direction = 3;
				break;
				case 3:
					direction = 2;
				break;   	
			}
			// Damage and knockback for each player state: 2 gives 15 and 6, 3 gives 15 and 20, 4
			// gives 20 and 4, 5 gives 5 and 2, 6 gives 10 and 4, 7 gives 15 and 4. With
			// damageMultiplier 2, state 4 takes 40 health.
			switch(GameActor.state){
				default:
				break;				
				case 2:
					health-=15*game.damageMultiplier;
					knockback = 6;
					hitEffect = 2;
				break;
				case 3:
					health-=15*game.damageMultiplier;
					knockback = 20;
					hitEffect = 2;
				break;
				case 4:
					health-=20*game.damageMultiplier;
					knockback = 4;
					hitEffect = 2;
				break;
				case 5:
					health-=5*game.damageMultiplier;
					knockback = 2;
					hitEffect = GameScreen.randomInt(2);
				break;
				case 6:
					health-=10*game.damageMultiplier;
					knockback = 4;
					hitEffect = 2;
				break;
				case 7:
					health-=15*game.damageMultiplier;
					knockback = 4;
					hitEffect = GameScreen.randomInt(2);
				break;
			}		
		}else{
			hurt = 0;
		}
	}
	public final void checkHitsRole2(){
		// projA counts as live when element 0 is 1, and element 7 is mirrored into direction the
		// same way the player's facing is. This hit does not set hurt.
		if(GameActor.projA[0] == 1&&GameActor.hitTest(hitBox)){
			//接触到就是有阻力的效果
			switch(GameActor.projA[7]){
			default:
				break;			
			case 0:
				direction = 1;
				break;
			case 1:
				direction = 0;
				break;
			case 2:
				direction = 3;
				break;
			case 3:   	
				direction = 2;
				break;            	
			}
			state = 4;		
			tick = 0;
			GameActor.power++;
			if(GameActor.power>=100){
			GameActor.power = 100;
			}
			health-=10*game.damageMultiplier;
			knockback = 5;
			hitEffect = GameScreen.randomInt(2);
		}
		// Like the slash, the flash keeps the monster's current direction for the push.
		if(GameActor.flashActive&&GameActor.hitTest(hitBox)){
			hurt = 1;
			state     = 4;		
			tick = 0;
			GameActor.power++;
			if(GameActor.power>=100){
			GameActor.power = 100;
			}
			health-=10*game.damageMultiplier;
			knockback = 3;
			hitEffect = 2;
		}
//正常状态下
		if(GameActor.state!=2&&GameActor.state!=3&&GameActor.state!=4&&GameActor.state!=5&&GameActor.state!=6&&GameActor.state!=7){
		hurt = 0;		
		}else if(GameActor.hitTest(hitBox)){
		hurt = 1;
		state     = 4;		
		tick = 0;
		GameActor.power++;
		if(GameActor.power>=100){
		GameActor.power = 100;
		}
		switch(GameActor.facing){
		default:
		break;			
		case 0:
		direction = 1;
		break;
		case 1:
		direction = 0;
		break;
		case 2:
		direction = 3;
		break;
		case 3:
		direction = 2;
		break;   	
		}
		// This table differs from role 1 only in states 2 and 3: state 2 may show effect 0 or 1,
		// and state 3 deals 10 damage with knockback 8.
		switch(GameActor.state){
		default:
		break;			
		case 2:
		health-=15*game.damageMultiplier;
		knockback = 6;
		hitEffect = GameScreen.randomInt(2);
		break;
		case 3:
		health-=10*game.damageMultiplier;
		knockback = 8;
		hitEffect = 2;
		break;
		case 4:
		health-=20*game.damageMultiplier;
		knockback = 4;
		hitEffect = 2;
		break;
		case 5:
		health-=5*game.damageMultiplier;
		knockback = 2;
		hitEffect = GameScreen.randomInt(2);
		break;
		case 6:
		health-=10*game.damageMultiplier;
		knockback = 4;
		hitEffect = 2;
		break;
		case 7:
		health-=15*game.damageMultiplier;
		knockback = 4;
		hitEffect = GameScreen.randomInt(2);
		break;
		}
		}else{
		   hurt = 0;
		}

	}

	public final void checkHitsRole3(){
		// projB and projC are read with the same layout as projA. Each deals 30 times
		// damageMultiplier, and neither sets hurt.
		if(GameActor.projB[0] == 1&&GameActor.hitTest(hitBox)){
			//接触到就是有阻力的效果
			switch(GameActor.projB[7]){
			default:
				break;			
			case 0:
				direction = 1;
				break;
			case 1:
				direction = 0;
				break;
			case 2:
				direction = 3;
				break;
			case 3:   	
				direction = 2;
				break;            	
			}
			state = 4;		
			tick = 0;
			GameActor.power++;
			if(GameActor.power>=100){
			GameActor.power = 100;
			}
			health-=30*game.damageMultiplier;
			knockback = 5;
			hitEffect = GameScreen.randomInt(2);
		}
		if(GameActor.projC[0] == 1&&GameActor.hitTest(hitBox)){
			//接触到就是有阻力的效果
			switch(GameActor.projC[7]){
			default:
				break;			
			case 0:
				direction = 1;
				break;
			case 1:
				direction = 0;
				break;
			case 2:
				direction = 3;
				break;
			case 3:   	
				direction = 2;
				break;            	
			}
			state = 4;		
			tick = 0;
			GameActor.power++;
			if(GameActor.power>=100){
			GameActor.power = 100;
			}
			health-=30*game.damageMultiplier;
			knockback = 5;
			hitEffect = GameScreen.randomInt(2);
		}
		// The bomb keeps the current direction and does not set hurt.
		if(GameActor.bombActive&&GameActor.hitTest(hitBox)){
			state     = 4;		
			tick = 0;
			GameActor.power++;
			if(GameActor.power>=100){
			GameActor.power = 100;
			}
			health-=15*game.damageMultiplier;
			knockback = 5;
			hitEffect = GameScreen.randomInt(2);
		}
//正常状态下
		if(GameActor.state!=2&&GameActor.state!=3&&GameActor.state!=4&&GameActor.state!=5&&GameActor.state!=6&&GameActor.state!=7){
	hurt = 0;		
	}else if(GameActor.hitTest(hitBox)){
	hurt = 1;
	state     = 4;		
	tick = 0;
	GameActor.power++;
	if(GameActor.power>=100){
	GameActor.power = 100;
	}
	switch(GameActor.facing){
	default:
	break;			
	case 0:
	direction = 1;
	break;
	case 1:
	direction = 0;
	break;
	case 2:
	direction = 3;
	break;
	case 3:
	direction = 2;
	break;   	
	}
	// States 2 and 4 deal 20 with knockback 10, and states 5-7 deal 20 with knockback 2. State 3
	// has no case here, so it starts the reaction with no damage and keeps the last stored
	// knockback.
	switch(GameActor.state){
	default:
	break;			
	case 2:
	case 4:
	health-=20*game.damageMultiplier;
	knockback = 10;
	hitEffect = GameScreen.randomInt(2);
	break;
	case 5:
	case 6:
	case 7:
	health-=20*game.damageMultiplier;
	knockback = 2;
	hitEffect = GameScreen.randomInt(2);
	break;
	}
	}else{
	   hurt = 0;
	}

	}

	//怪物受到玩家伤害后的打击反应,让怪物移动时有阻力
	public final void checkAreaHits(){
		// Secondary weapon hits use hitTestSecondary(). Their damage is flat and not multiplied by
		// damageMultiplier.
		if(state!=5&&state!=4){
				hitBox[0] = posX-11;
				hitBox[1] = posY-36;
				hitBox[2] = 22;
				hitBox[3] = 20;			
				// These area hits keep the current direction and, unlike checkHits(), leave
				// GameActor.power unchanged; role 1 always shows effect 2.
				switch(game.roleIndex){
					case 1:
					if(GameActor.ringActive&&GameActor.hitTestSecondary(hitBox)){
					hurt = 1;
					state     = 4;		
					tick      = 0;
					health-=10;
					knockback = 2;
					hitEffect = 2;	
					}
					break;
					case 2:
					if(GameActor.burstActive&&GameActor.hitTestSecondary(hitBox)){
					hurt = 1;
					state     = 4;		
					tick = 0;
					health-=10;
					knockback = 2;
					hitEffect = GameScreen.randomInt(2);
				}
			break;
			case 3:
				if(GameActor.warpActive&&GameActor.hitTestSecondary(hitBox)){
					hurt = 1;
					state     = 4;		
					tick = 0;
					health-=15;
					knockback = 2;
					hitEffect = GameScreen.randomInt(2);
				}
			break;
			default:
		}

	}
	}
//被怪物暴抽
	public final void attackPlayer(){
			// The player can only be hurt outside player states 4, 8 and 9, while playerInvincible is
			// false and no special is playing.
			if(GameActor.state!=9&&GameActor.state!=8&&GameActor.state!=4&&game.playerInvincible==false&&GameActor.specialActive==false){//增加对人物的打击定义
			// The player's box mirrors hitBox but is 24 tall instead of 20.
			touchBox[0] = GameActor.posX-11;
			touchBox[1] = GameActor.posY-36;
			touchBox[2] = 22;
			touchBox[3] = 24;
			// Only the attack state hurts, and only when the current attack frame overlaps the
			// player. The hit puts the player in state 8, which the guard above excludes, so one
			// contact deals damage once until the player leaves state 8.
			if(state == 3&&hitsBox(touchBox)){
			    GameActor.state = 8;
            	GameActor.tick = 0;
            	GameActor.busy = true;
				GameActor.effectKind = GameScreen.randomInt(2);
				 // The player turns to the mirror of the monster's facing, the same 0-1 and 2-3
				 // pairing that checkHits() uses.
				 switch(direction){
		   		   	default:
		        		break;			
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
           switch(kind){
					default:
					break;			
					case 1:
					case 3:
					case 6:
					// Integer division, so damageDivisor must be non-zero. Values 1, 2 and 3 give 8,
					// 4 and 2 damage, and 5/damageDivisor gives 5, 2 and 1.
					GameActor.hp-=8/game.damageDivisor;
					break;
					case 2:
					case 4:
					case 5:
					GameActor.hp-=5/game.damageDivisor;
					break;
				}  
				// hp is floored at 0 here; nothing in this method acts when it reaches 0.
				if(GameActor.hp<=0){
					GameActor.hp = 0;
				}
			}
		}
	}
	/**
	 * A monster more than 176 px away on either axis is reset and moved to the cell from
	 * findFreeCell(). This does not count as a kill.
	 */
	public final void respawn(){
        if(absDx>176||absDy>176){
            state = 0;
            tick = 0;            
			// Health is restored by kind just as in init(); a kind outside 1-6 keeps its current
			// health.
			switch (kind) {
				case 1:
					health = 200;
				break;
				case 2:
					health = 100;
				break;
				case 3:
					health = 200;
				break;
				case 4:
					health = 100;
				break;
				case 5:
					health = 100;
				break;
				case 6:
					health = 200;
				break;

			}		
			//复活
			int[] cell = game.findFreeCell();
			posX = cell[0]*24;
			posY = cell[1]*24;
        }
    }
	/**
	 * Applies one step with no wall test; stepAndCollide() decides whether to call it. Only states
	 * 0, 1 and 4 move, and state 1 applies the first set flag and records its direction.
	 */
	public final void move(int step){
		switch(state){
			default:
			break;
			case 1:
				if(movingUp){
					posY -= step;
					direction = 0;
				}else if(movingDown){
					posY += step;
					direction = 1;
				}else if(movingLeft){
					posX -= step;
					direction = 2;
				}else if(movingRight){
					posX += step;
					direction = 3;
				}
				break;
			case 4://攻击收到反馈后怪物会因受力移动
				switch(direction){
					default:
					break;
					case 0:
						posY += step;
					break;
					case 1:
						posY -= step;
					break;
					case 2:
						posX += step;
					break;
					case 3:
						posX -= step;
					break;
				}
				break;
			case 0://待机时若处于追随状态，怪物贴在人物身旁
				// The pinned position lies on the far side of the facing: direction 0 puts the
				// monster at GameActor.posY+25, below the player.
				if(chasing){
					switch(direction){
					default:
					break;
					case 0:
					posY = GameActor.posY+25;
					break;
					case 1:
					posY = GameActor.posY-25;
					break;
					case 2:
					posX = GameActor.posX+25;
					break;
					case 3:
					posX = GameActor.posX-25;
					break;
				}					
				}
			break;
		}
	}
	/**
	 * Tests two probe points one step beyond the body's leading edge against layer 0 of
	 * GameMap.mapData. If both are walkable it calls move(step). If both are blocked, it snaps the
	 * monster flush to the wall and ends the state. If only one is blocked, the monster slides one
	 * step toward the open probe while held at the wall. If a probe is off the map, none of this
	 * happens, and clampToMap() still runs last.
	 */
	public final void stepAndCollide(int movingTowards,int step){//step为步长

		switch(movingTowards){
			case 0:
				// Vertical moves probe the corners 11 px either side of posX, at 12+step px above
				// or below posY. Horizontal moves probe 6 px above and below posY, at 12+step px
				// to the side. Example: posX 100, posY 60, step 4 upward gives (89,44) and
				// (111,44).
				probeX1 = posX-11;
				probeY1 = posY-12-step;
				probeX2 = posX+11;
				probeY2 = posY-12-step;
			break;
			case 1:
				probeX1 = posX-11;
				probeY1 = posY+12+step;
				probeX2 = posX+11;
				probeY2 = posY+12+step;
			break;
			case 2:
				probeX1 = posX-12-step;
				probeY1 = posY-6;
				probeX2 = posX-12-step;
				probeY2 = posY+6;
			break;
			case 3:
				probeX1 = posX+12+step;
				probeY1 = posY-6;
				probeX2 = posX+12+step;
				probeY2 = posY+6;
			break;
		}

		// Converts pixels to tiles with 24-px tiles: (89,44) maps to column 3, row 1.
		int gridX1 = probeX1/24;
		int gridY1 = probeY1/24;
		int gridX2 = probeX2/24;
		int gridY2 = probeY2/24;

		int longStep = 0;

		// Probe 1 never has larger coordinates than probe 2, so checking probe 1 against 0 and
		// probe 2 against the map size keeps all four indices in range. It also keeps negative
		// values out of the division, which truncates toward zero and would give tile 0.
		if(probeX1>=0&&probeX2<GameMap.mapData[0][0].length*24&&probeY1>=0&&probeY2<GameMap.mapData[0].length*24){
			if(GameMap.walkable[GameMap.mapData[0][gridY1][gridX1]]==1&&GameMap.walkable[GameMap.mapData[0][gridY2][gridX2]]==1){
				move(step);
			}else{
				// longStep records which probe is open: 0 neither, 1 the first (left or upper), 2
				// the second (right or lower). The case with both open was handled above, so
				// exactly one of these applies.
				if(GameMap.walkable[GameMap.mapData[0][gridY1][gridX1]]==0&&GameMap.walkable[GameMap.mapData[0][gridY2][gridX2]]==0){
					longStep = 0;
				}else if(GameMap.walkable[GameMap.mapData[0][gridY1][gridX1]]!=0){
					longStep = 1;
				}else if(GameMap.walkable[GameMap.mapData[0][gridY2][gridX2]]!=0){
					longStep = 2;
				}
				switch(movingTowards){
					default:
						break;
					case 0:
						switch(longStep){
							default:
								break;
							case 0:
								// Blocked upward: posY is set so the top edge posY-12 sits on the
								// bottom of the blocked row. Example: a probe at y 44 in row 1
								// gives posY 2*24+12 = 60, with the top edge at 48.
								posY = (gridY1+1)*24+12;
								// A head-on wall ends a walk or knockback at once, so this is the
								// second place death is decided besides tick 5 of state 4. Without
								// this check, a monster knocked into a wall with health at or
								// below 0 would just go idle.
								if(health <=0){
									 state =5;
									 tick = 0;
									 deathVariant = GameScreen.randomInt(2);
								}else{
									 state=0;
									 tick=0;					 
								}
								break;
							case 1:
								// Sliding: the left corner is open, so the monster shifts step px
								// left (posX 100 to 96 at speed 4) while held at the wall, and its
								// state is left unchanged.
								posX -= step;
								posY = (gridY1+1)*24+12;
								break;
							case 2:
								posX += step;
								posY = (gridY1+1)*24+12;
								break;
						}
						break;
					case 1:
						switch(longStep){
							default:
								break;

							case 0:
								// Blocked downward: posY+12 is placed on the top edge of the
								// blocked row, so a probe at y 74 in row 3 gives posY 60.
								posY = (gridY1*24-12);
								if(health<=0){
									 state =5;
									 tick = 0;
									 deathVariant = GameScreen.randomInt(2);
								}else{
									 state=0;
									 tick=0;						 
								}
								break;
							case 1:
								posX -= step;
								posY = gridY1*24-12;
								break;
							case 2:
								posX += step;
								posY = gridY1*24-12;
								break;			 
						}
						break;
					case 2:
						switch(longStep){
							default:
								break;

							case 0:
								// The horizontal cases mirror the vertical ones on the other axis,
								// sliding up or down toward the open probe.
								posX = (gridX1+1)*24+12;
								if(health <=0){
									 state =5;
									 tick = 0;
									 deathVariant = GameScreen.randomInt(2);
								}else{
									 state=0;
									 tick=0;						 
								}
								break;			 
							case 1:
								posY -= step;
								posX = (gridX1+1)*24+12;
								break;
							case 2:
								posY += step;
								posX = (gridX1+1)*24+12;
								break;
						}
						break;
					case 3:
						switch(longStep){
							default:
								break;

							case 0:
								posX = gridX1*24-12;
								if(health <=0){
									 state =5;
									 tick = 0;
									 deathVariant = GameScreen.randomInt(2);
								}else{
									 state=0;
									 tick=0;						 
								}
								break;
							case 1:
								posY -= step;
								posX = gridX1*24-12;
								break;
							case 2:
								posY += step;
								posX = gridX1*24-12;
								break;
						}
						break;
				}
			}
		}
		// Runs even when a probe was off the map, so every step ends inside the clamp margins.
		clampToMap();
	}
	/**
	 * Keeps posX in [24, mapPixelWidth-24] and posY in [50, mapPixelHeight-24]; for example, posY
	 * 30 becomes 50.
	 */
	public final void clampToMap(){
		if(posX<24){
			posX = 24;
		}else if(posX>GameMap.mapPixelWidth-24){
			posX = GameMap.mapPixelWidth-24;
		}
		if(posY<50){
			posY = 50;
		}else if(posY>GameMap.mapPixelHeight-24){
			posY = GameMap.mapPixelHeight-24;
		}
	}
	/**
	 * Draws with the table chosen by kind (1 A, 4 B, 2 and 5 C, 3 and 6 D), the same pairing
	 * hitsBox() uses. Any other kind draws nothing but still advances tick.
	 */
	public final void paint(Graphics g){
		switch(kind){
			default:
			break;
			case 1:
				paintSpritesA(g);	
				break;
			case 2:
				paintSpritesC(g);	
				break;
			case 3:
				paintSpritesD(g);	
				break;
			case 4:
				paintSpritesB(g);	
				break;
			case 5:
				paintSpritesC(g);	
				break;
			case 6:
				paintSpritesD(g);	
				break;
		}	
		// While paused or during the player's special, the monster is held idle at tick 0.
		if(game.paused  == false  && GameActor.specialActive == false){
			// This is the only increment of tick, so think()'s timers stand still whenever paint()
			// is not called.
			tick ++;
		}else{
			state = 0;
			tick = 0;
		}	
	}
//Hit Effect
	public final void paintEffect(Graphics graphics){
		// Called from the state-4 branch of each sprite method. Effect 0 plays frames 0-3 only on
		// ticks 0-4, effect 1 cycles five frames, and effect 2 draws a sprite from GameActor's
		// role 1 or role 2 table; for role 3 it draws nothing.
		switch(hitEffect){
			default:
			break;
			case 0:
				if(tick<5){
					game.drawSpriteSet4(graphics,GameActor.effectIds[0],tick%4,posX,posY-15);
				}
			break;
			case 1:
				game.drawSpriteSet4(graphics,GameActor.effectIds[1],tick%5,posX,posY-15);
			break;
			case 2:
				switch(game.roleIndex){
					case 1:
						game.drawSpriteSet2(graphics, GameActor.spriteIdsA[41],tick%5,posX,posY);
					break;
					case 2:
						game.drawSpriteSet2(graphics, GameActor.spriteIdsB[44],tick%5,posX,posY);
					break;
					default:
					break;
				}
			break;
		}
	}
//Drop
	public final void paintDrop(Graphics graphics){
		// The switch reads dropTick before the increment. Old values 0-79 draw, except 68, 69, 72,
		// 73, 76 and 77, which makes the item blink near the end, and 80 ends the drop. The drop
		// stays at dropX, dropY even after the monster is moved to its new cell.
		if(dropActive){
			switch(dropTick++){
				case 80:
					dropActive  = false;
					dropTick    = 0;
				break;	
				case 68:case 69:case 72:case 73:case 76:case 77:
				break;
				default:
				// dropTick has already been incremented here. Values 0 and 1 draw one pixel higher
				// than 2 and 3, so the item bobs every two frames.
				switch(dropTick%4){
					default:
					break;
					case 0:case 1:
						graphics.drawImage(game.dropImages[dropIndex],dropX-GameMap.offsetX,dropY-GameMap.offsetY-1,Graphics.TOP|Graphics.LEFT);
					break;
					case 2:case 3:
						graphics.drawImage(game.dropImages[dropIndex],dropX-GameMap.offsetX,dropY-GameMap.offsetY,Graphics.TOP|Graphics.LEFT);
					break;
				}
				break;
			}
		}
	}
	/**
	 * Picks the sprite from state and direction using the table layout. Idle uses frame 0, walking
	 * and attacking use frame tick%4, and the reaction uses tick%5 followed by the hit effect.
	 */
	public final void paintSpritesA(Graphics g){
		switch(state){
			default:
			break;
			case 0:
				switch(direction){
					default:
					break;
					case 0:
					game.drawSpriteSet3(g,spriteIdsA[0],0,posX,posY);
					break;
					case 1:
					game.drawSpriteSet3(g,spriteIdsA[1],0,posX,posY);
					break;
					case 2:	
					game.drawSpriteSet3(g,spriteIdsA[2],0,posX,posY);
					break;
					case 3:
					game.drawSpriteSet3(g,spriteIdsA[3],0,posX,posY);
					break;
				}
				break;
			case 1:
				switch(direction){
					default:
					break;
					case 0:
					game.drawSpriteSet3(g,spriteIdsA[4],tick%4,posX,posY);
					break;
					case 1:
					game.drawSpriteSet3(g,spriteIdsA[5],tick%4,posX,posY);
					break;
					case 2:	
					game.drawSpriteSet3(g,spriteIdsA[6],tick%4,posX,posY);
					break;
					case 3:
					game.drawSpriteSet3(g,spriteIdsA[7],tick%4,posX,posY);
					break;
				}
			break;
			case 3:
				switch(direction){
					default:
					break;
					case 0:
					game.drawSpriteSet3(g,spriteIdsA[8],tick%4,posX,posY);
					break;
					case 1:
					game.drawSpriteSet3(g,spriteIdsA[9],tick%4,posX,posY);
					break;
					case 2:	
					game.drawSpriteSet3(g,spriteIdsA[10],tick%4,posX,posY);
					break;
					case 3:
					game.drawSpriteSet3(g,spriteIdsA[11],tick%4,posX,posY);
					break;
				}
			break;
			case 4:
				switch(direction){
					default:
					break;
					case 0:
					game.drawSpriteSet3(g,spriteIdsA[12],tick%5,posX,posY);
					break;
					case 1:
					game.drawSpriteSet3(g,spriteIdsA[13],tick%5,posX,posY);
					break;
					case 2:	
					game.drawSpriteSet3(g,spriteIdsA[14],tick%5,posX,posY);
					break;
					case 3:
					game.drawSpriteSet3(g,spriteIdsA[15],tick%5,posX,posY);
					break;
				}
				paintEffect(g);
			break;
			case 5:
				// The death pose is drawn only when tick%4 is 0 or 1, so it flashes on and off
				// every two frames.
				switch(tick%4){
					default:
					break;
					case 0:case 1:
						switch(deathVariant){
							default:
							break;
							case 0:
							game.drawSpriteSet3(g,spriteIdsA[16],0,posX,posY);
							break;
							case 1:
							game.drawSpriteSet3(g,spriteIdsA[17],0,posX,posY);
							break;
						}
					break;
				}
			break;
		}
	}
		/**
		 * Uses the same state and direction mapping as paintSpritesA, reading spriteIdsB.
		 */
		public final void paintSpritesB(Graphics g){
		switch(state){
			default:
			break;
			case 0:
				switch(direction){
					default:
					break;
					case 0:
					game.drawSpriteSet3(g,spriteIdsB[0],0,posX,posY);
					break;
					case 1:
					game.drawSpriteSet3(g,spriteIdsB[1],0,posX,posY);
					break;
					case 2:	
					game.drawSpriteSet3(g,spriteIdsB[2],0,posX,posY);
					break;
					case 3:
					game.drawSpriteSet3(g,spriteIdsB[3],0,posX,posY);
					break;
				}
				break;
			case 1:
				switch(direction){
					default:
					break;
					case 0:
					game.drawSpriteSet3(g,spriteIdsB[4],tick%4,posX,posY);
					break;
					case 1:
					game.drawSpriteSet3(g,spriteIdsB[5],tick%4,posX,posY);
					break;
					case 2:	
					game.drawSpriteSet3(g,spriteIdsB[6],tick%4,posX,posY);
					break;
					case 3:
					game.drawSpriteSet3(g,spriteIdsB[7],tick%4,posX,posY);
					break;
				}
			break;
			case 3:
				switch(direction){
					default:
					break;
					case 0:
					game.drawSpriteSet3(g,spriteIdsB[8],tick%4,posX,posY);
					break;
					case 1:
					game.drawSpriteSet3(g,spriteIdsB[9],tick%4,posX,posY);
					break;
					case 2:	
					game.drawSpriteSet3(g,spriteIdsB[10],tick%4,posX,posY);
					break;
					case 3:
					game.drawSpriteSet3(g,spriteIdsB[11],tick%4,posX,posY);
					break;
				}
			break;
			case 4:
				switch(direction){
					default:
					break;
					case 0:
					game.drawSpriteSet3(g,spriteIdsB[12],tick%5,posX,posY);
					break;
					case 1:
					game.drawSpriteSet3(g,spriteIdsB[13],tick%5,posX,posY);
					break;
					case 2:	
					game.drawSpriteSet3(g,spriteIdsB[14],tick%5,posX,posY);
					break;
					case 3:
					game.drawSpriteSet3(g,spriteIdsB[15],tick%5,posX,posY);
					break;
				}
				paintEffect(g);
			break;
			case 5:
				switch(tick%4){
					default:
					break;
					case 0:case 1:
						switch(deathVariant){
							default:
							break;
							case 0:
							game.drawSpriteSet3(g,spriteIdsB[16],0,posX,posY);
							break;
							case 1:
							game.drawSpriteSet3(g,spriteIdsB[17],0,posX,posY);
							break;
						}
					break;
				}
			break;
		}
	}
		/**
		 * Uses the same state and direction mapping as paintSpritesA, reading spriteIdsC.
		 */
		public final void paintSpritesC(Graphics g){
		switch(state){
			default:
			break;
			case 0:
				switch(direction){
					default:
					break;
					case 0:
					game.drawSpriteSet3(g,spriteIdsC[0],0,posX,posY);
					break;
					case 1:
					game.drawSpriteSet3(g,spriteIdsC[1],0,posX,posY);
					break;
					case 2:	
					game.drawSpriteSet3(g,spriteIdsC[2],0,posX,posY);
					break;
					case 3:
					game.drawSpriteSet3(g,spriteIdsC[3],0,posX,posY);
					break;
				}
				break;
			case 1:
				switch(direction){
					default:
					break;
					case 0:
					game.drawSpriteSet3(g,spriteIdsC[4],tick%4,posX,posY);
					break;
					case 1:
					game.drawSpriteSet3(g,spriteIdsC[5],tick%4,posX,posY);
					break;
					case 2:	
					game.drawSpriteSet3(g,spriteIdsC[6],tick%4,posX,posY);
					break;
					case 3:
					game.drawSpriteSet3(g,spriteIdsC[7],tick%4,posX,posY);
					break;
				}
			break;
			case 3:
				switch(direction){
					default:
					break;
					case 0:
					game.drawSpriteSet3(g,spriteIdsC[8],tick%4,posX,posY);
					break;
					case 1:
					game.drawSpriteSet3(g,spriteIdsC[9],tick%4,posX,posY);
					break;
					case 2:	
					game.drawSpriteSet3(g,spriteIdsC[10],tick%4,posX,posY);
					break;
					case 3:
					game.drawSpriteSet3(g,spriteIdsC[11],tick%4,posX,posY);
					break;
				}
			break;
			case 4:
				switch(direction){
					default:
					break;
					case 0:
					game.drawSpriteSet3(g,spriteIdsC[12],tick%5,posX,posY);
					break;
					case 1:
					game.drawSpriteSet3(g,spriteIdsC[13],tick%5,posX,posY);
					break;
					case 2:	
					game.drawSpriteSet3(g,spriteIdsC[14],tick%5,posX,posY);
					break;
					case 3:
					game.drawSpriteSet3(g,spriteIdsC[15],tick%5,posX,posY);
					break;
				}
				paintEffect(g);
			break;
			case 5:
				switch(tick%4){
					default:
					break;
					case 0:case 1:
						switch(deathVariant){
							default:
							break;
							case 0:
							game.drawSpriteSet3(g,spriteIdsC[16],0,posX,posY);
							break;
							case 1:
							game.drawSpriteSet3(g,spriteIdsC[17],0,posX,posY);
							break;
						}
					break;
				}
			break;
		}
	}
			/**
			 * Uses the same state and direction mapping as paintSpritesA, reading spriteIdsD.
			 */
			public final void paintSpritesD(Graphics g){
		switch(state){
			default:
			break;
			case 0:
				switch(direction){
					default:
					break;
					case 0:
					game.drawSpriteSet3(g,spriteIdsD[0],0,posX,posY);
					break;
					case 1:
					game.drawSpriteSet3(g,spriteIdsD[1],0,posX,posY);
					break;
					case 2:	
					game.drawSpriteSet3(g,spriteIdsD[2],0,posX,posY);
					break;
					case 3:
					game.drawSpriteSet3(g,spriteIdsD[3],0,posX,posY);
					break;
				}
				break;
			case 1:
				switch(direction){
					default:
					break;
					case 0:
					game.drawSpriteSet3(g,spriteIdsD[4],tick%4,posX,posY);
					break;
					case 1:
					game.drawSpriteSet3(g,spriteIdsD[5],tick%4,posX,posY);
					break;
					case 2:	
					game.drawSpriteSet3(g,spriteIdsD[6],tick%4,posX,posY);
					break;
					case 3:
					game.drawSpriteSet3(g,spriteIdsD[7],tick%4,posX,posY);
					break;
				}
			break;
			case 3:
				switch(direction){
					default:
					break;
					case 0:
					game.drawSpriteSet3(g,spriteIdsD[8],tick%4,posX,posY);
					break;
					case 1:
					game.drawSpriteSet3(g,spriteIdsD[9],tick%4,posX,posY);
					break;
					case 2:	
					game.drawSpriteSet3(g,spriteIdsD[10],tick%4,posX,posY);
					break;
					case 3:
					game.drawSpriteSet3(g,spriteIdsD[11],tick%4,posX,posY);
					break;
				}
			break;
			case 4:
				switch(direction){
					default:
					break;
					case 0:
					game.drawSpriteSet3(g,spriteIdsD[12],tick%5,posX,posY);
					break;
					case 1:
					game.drawSpriteSet3(g,spriteIdsD[13],tick%5,posX,posY);
					break;
					case 2:	
					game.drawSpriteSet3(g,spriteIdsD[14],tick%5,posX,posY);
					break;
					case 3:
					game.drawSpriteSet3(g,spriteIdsD[15],tick%5,posX,posY);
					break;
				}
				paintEffect(g);
			break;
			case 5:
				switch(tick%4){
					default:
					break;
					case 0:case 1:
						switch(deathVariant){
							default:
							break;
							case 0:
							game.drawSpriteSet3(g,spriteIdsD[16],0,posX,posY);
							break;
							case 1:
							game.drawSpriteSet3(g,spriteIdsD[17],0,posX,posY);
							break;
						}
					break;
				}
			break;
		}
	}
	/**
	 * Returns false outside state 3. In state 3 it passes game.hitTestOpponent() the attack sprite
	 * and frame tick%4 that paint() draws for this kind and direction, so the damaging area
	 * follows the drawn frame. A direction outside 0-3 falls through the kind cases and ends at
	 * false.
	 */
	public final boolean hitsBox(int[] box) {
		switch(state){
			case 3://攻击打中人物
				switch(kind) {
					case 1:
						switch(direction){
							default:
							break;
							case 0:
							return game.hitTestOpponent(spriteIdsA[8],tick%4,posX,posY,box);
							case 1:
							return game.hitTestOpponent(spriteIdsA[9],tick%4,posX,posY,box);
							case 2:	
							return game.hitTestOpponent(spriteIdsA[10],tick%4,posX,posY,box);
							case 3:
							return game.hitTestOpponent(spriteIdsA[11],tick%4,posX,posY,box);
						}						
					case 2:
					case 5:	
						switch(direction){
							default:
							break;
							case 0:
							return game.hitTestOpponent(spriteIdsC[8],tick%4,posX,posY,box);
							case 1:
							return game.hitTestOpponent(spriteIdsC[9],tick%4,posX,posY,box);
							case 2:	
							return game.hitTestOpponent(spriteIdsC[10],tick%4,posX,posY,box);
							case 3:
							return game.hitTestOpponent(spriteIdsC[11],tick%4,posX,posY,box);
						}					
					case 4:
						switch(direction){
							default:
							break;
							case 0:
							return game.hitTestOpponent(spriteIdsB[8],tick%4,posX,posY,box);
							case 1:
							return game.hitTestOpponent(spriteIdsB[9],tick%4,posX,posY,box);
							case 2:	
							return game.hitTestOpponent(spriteIdsB[10],tick%4,posX,posY,box);
							case 3:
							return game.hitTestOpponent(spriteIdsB[11],tick%4,posX,posY,box);
						}					
					case 3:
					case 6:
						switch(direction){
							default:
							break;
							case 0:
							return game.hitTestOpponent(spriteIdsD[8],tick%4,posX,posY,box);
							case 1:
							return game.hitTestOpponent(spriteIdsD[9],tick%4,posX,posY,box);
							case 2:	
							return game.hitTestOpponent(spriteIdsD[10],tick%4,posX,posY,box);
							case 3:
							return game.hitTestOpponent(spriteIdsD[11],tick%4,posX,posY,box);
						}					
				}				
				default:	
				break;
			}
        	return false;
	}
}
