package code;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * 游戏画布: 菜单, 帮助, 关于, 选人, 关卡和游戏循环
 */
public final class GameScreen extends Canvas implements Runnable {

    /**
     * What the canvas shows and what the keys do.
     */
    static final byte MENU = 0, HELP = 1, ABOUT = 2, ROLE_SELECT = 3, PLAY = 4, RESULT = 5, CLEARED = 6, GAME_OVER = 7;
    /**
     * Per stage: the two kinds of monster on the field (0: none), the boss type (0: the rival
     * role) and the kills after which the boss appears.
     */
    static final byte[][] stageTable = {{1, 2, 4, 6}, {3, 4, 5, 6}, {5, 6, 6, 6}, {0, 0, 0, 0}};
    static final int MONSTER_COUNT = 4;
    /**
     * The floor cell every map starts the actor on.
     */
    static final int START_COL = 4, START_ROW = 5;
    static final int SOFT_LEFT = -6, SOFT_RIGHT = -7;
    /**
     * One update and one paint per frame.
     */
    static final int FRAME_MILLIS = 80;
    static final Random random = new Random();

    final GameMIDlet midlet;
    final HelpScreen helpScreen = new HelpScreen();
    final Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
    final Font smallFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    byte mode = MENU;
    /**
     * 开始游戏, 帮助, 关于, 退出
     */
    final String[] menuItems = {"\u5f00\u59cb\u6e38\u620f", "\u5e2e\u52a9", "\u5173\u4e8e", "\u9000\u51fa"};
    int menuIndex = 0;
    /**
     * 角色 1, 角色 2, 角色 3
     */
    final String[] roleItems = {"\u89d2\u8272 1", "\u89d2\u8272 2", "\u89d2\u8272 3"};
    int roleChoice = 0;
    /**
     * The third role opens once the game was cleared with role 1 and with role 2.
     */
    boolean roleThreeOpen = false;
    /**
     * 短信续关, 菜单
     */
    final String[] gameOverItems = {"\u77ed\u4fe1\u7eed\u5173", "\u83dc\u5355"};
    int gameOverChoice = 0;
    /**
     * What became of the last SMS, or null.
     */
    String smsResult;
    volatile boolean running = false;

    int screenWidth;
    int screenHeight;
    /**
     * The chosen role, 1 to 3.
     */
    int roleIndex = 1;
    boolean paused = false;
    int killCount = 0;
    /**
     * The stage's boss; null until it appears.
     */
    Enemy boss;
    Image[] dropImages;
    /**
     * Damage dealt is multiplied by damageMultiplier and damage taken divided by damageDivisor.
     */
    int damageMultiplier = 1;
    int damageDivisor = 1;
    /**
     * While true the player cannot be hurt.
     */
    boolean playerInvincible = false;
    GameMap map = new GameMap();
    final GameActor actor = new GameActor();
    Monster[] monsters = new Monster[0];
    /**
     * Holds the drop of a broken jar, so that it is drawn as a monster's drop is.
     */
    final Monster jarDrop = new Monster();
    int stageIndex = 0;
    /**
     * Frames played in this stage.
     */
    int stageFrames = 0;
    /**
     * The cleared stage's grade, S best.
     */
    char grade;
    /**
     * Sprite sets by slot: 0 the player's role (drawSpriteSet2), 1 the opponents (drawSpriteSet3),
     * 2 the effects (drawSpriteSet4), 3 the super move's cut-in. [slot][id][frame] = {image, x, y},
     * the image's top-left relative to the feet.
     */
    final short[][][][] spriteFrames = new short[4][][][];
    /**
     * The attack area of each [slot][id][frame], relative to the feet; null where it has none.
     */
    final Rect[][][] spriteAreas = new Rect[4][][];
    final Image[][] spriteImages = new Image[4][];

    public GameScreen(GameMIDlet midlet) {
        this.midlet = midlet;
        setFullScreenMode(true);
        screenWidth = getWidth();
        screenHeight = getHeight();
        loadSprites(2, "/res/effects.bin");
        loadSprites(3, "/res/skill.bin");
        final DataInputStream dis = new DataInputStream(getClass().getResourceAsStream("/res/drop.rar"));
        dropImages = map.readImages(dis);
        jarDrop.init(this, 0, 0, (byte) 0);
    }

    /**
     * 载入精灵数据: 每个动画的帧数, 每帧的图片, 偏移和攻击范围, 之后是图片
     *
     * @param slot 精灵组
     * @param path 资源路径
     */
    final void loadSprites(int slot, String path) {
        try {
            final DataInputStream dis = new DataInputStream(getClass().getResourceAsStream(path));
            final short[][][] frames = new short[dis.readShort()][][];
            final Rect[][] areas = new Rect[frames.length][];
            for (int n = dis.readShort(); n > 0; n--) {
                final int id = dis.readShort();
                frames[id] = new short[dis.readByte()][3];
                areas[id] = new Rect[frames[id].length];
                for (int f = 0; f < frames[id].length; f++) {
                    frames[id][f][0] = dis.readByte();
                    frames[id][f][1] = dis.readShort();
                    frames[id][f][2] = dis.readShort();
                    if (dis.readBoolean()) {
                        areas[id][f] = new Rect(dis.readShort(), dis.readShort(), dis.readShort(), dis.readShort());
                    }
                }
            }
            spriteFrames[slot] = frames;
            spriteAreas[slot] = areas;
            spriteImages[slot] = map.readImages(dis);
            dis.close();
        } catch (final IOException e) {
            e.printStackTrace();
            System.out.println("loadSprites() Error!");
        }
    }

    /**
     * 启动游戏循环
     */
    public final void start() {
        running = true;
        new Thread(this).start();
    }

    public final void run() {
        while (running) {
            final long begin = System.currentTimeMillis();
            if (mode == PLAY && !paused) {
                update();
            }
            if (!paused) {
                repaint();
                serviceRepaints();
            }
            final long rest = FRAME_MILLIS - (System.currentTimeMillis() - begin);
            if (rest > 0) {
                try {
                    Thread.sleep(rest);
                } catch (final InterruptedException e) {
                    return;
                }
            }
        }
    }

    /**
     * 0 到 n - 1 的随机数
     */
    static int randomInt(int n) {
        return random.nextInt(n);
    }

    /**
     * A free cell {x, y} in the ring just outside the view, where monsters and the boss appear.
     */
    final int[] findFreeCell() {
        return map.findFreeCell();
    }

    /**
     * Draws a frame of a sprite set with the feet at screen pixel (x, y).
     */
    private void drawSprite(Graphics g, int slot, int id, int frame, int x, int y) {
        final short[] f = spriteFrames[slot][id][frame];
        g.drawImage(spriteImages[slot][f[0]], x + f[1], y + f[2], Graphics.TOP | Graphics.LEFT);
    }

    /**
     * The player's role, feet at map pixel (x, y).
     */
    final void drawSpriteSet2(Graphics g, int id, int frame, int x, int y) {
        drawSprite(g, 0, id, frame, x - GameMap.offsetX, y - GameMap.offsetY);
    }

    /**
     * The stage's opponents, feet at map pixel (x, y).
     */
    final void drawSpriteSet3(Graphics g, int id, int frame, int x, int y) {
        drawSprite(g, 1, id, frame, x - GameMap.offsetX, y - GameMap.offsetY);
    }

    /**
     * The effects, at map pixel (x, y).
     */
    final void drawSpriteSet4(Graphics g, int id, int frame, int x, int y) {
        drawSprite(g, 2, id, frame, x - GameMap.offsetX, y - GameMap.offsetY);
    }

    /**
     * The super move's cut-in, in screen pixels.
     */
    final void drawSkill(Graphics g, int id, int frame) {
        drawSprite(g, 3, id, frame, 0, 0);
    }

    /**
     * Whether the frame's attack area, with the feet at map pixel (x, y), overlaps box {x, y,
     * width, height}; false for a frame without one.
     */
    private boolean hitTest(int slot, int id, int frame, int x, int y, int[] box) {
        final Rect area = spriteAreas[slot][id][frame];
        return area != null && x + area.left < box[0] + box[2] && box[0] < x + area.right
                && y + area.top < box[1] + box[3] && box[1] < y + area.bottom;
    }

    /**
     * The player's role hits box.
     */
    final boolean hitTestRole(int id, int frame, int x, int y, int[] box) {
        return hitTest(0, id, frame, x, y, box);
    }

    /**
     * An opponent hits box.
     */
    final boolean hitTestOpponent(int id, int frame, int x, int y, int[] box) {
        return hitTest(1, id, frame, x, y, box);
    }

    /**
     * A broken jar at map pixel (x, y) leaves a drop there.
     */
    final void dropItem(int x, int y) {
        jarDrop.dropActive = true;
        jarDrop.dropTick = 0;
        jarDrop.dropIndex = randomInt(dropImages.length);
        jarDrop.dropX = x;
        jarDrop.dropY = y;
    }

    /**
     * The role the duel's rival plays: the one after the player's.
     */
    final int rivalRole() {
        return roleIndex % 3 + 1;
    }

    /**
     * 开始关卡
     *
     * @param n 关卡编号
     */
    final void startStage(int n) {
        stageIndex = n;
        map.releaseImages();
        map = new GameMap();
        map.loadMap(n);
        loadSprites(0, "/res/role" + roleIndex + ".bin");
        loadSprites(1, stageTable[n][2] == 0 ? "/res/role" + rivalRole() + ".bin" : "/res/monsters.bin");
        actor.start(this, START_COL * 24 + 12, START_ROW * 24 + 12, (byte) 1);
        GameMap.centerView(GameActor.posX, GameActor.posY);
        killCount = 0;
        stageFrames = 0;
        boss = null;
        jarDrop.dropActive = false;
        monsters = new Monster[stageTable[n][0] == 0 ? 0 : MONSTER_COUNT];
        for (int i = 0; i < monsters.length; i++) {
            final int[] cell = findFreeCell();
            monsters[i] = new Monster();
            monsters[i].init(this, cell[0] * 24, cell[1] * 24, stageTable[n][i % 2]);
        }
        paused = false;
        mode = PLAY;
    }

    /**
     * 关卡的一帧: 角色, 怪物和首领
     */
    private void update() {
        stageFrames++;
        actor.update();
        for (int i = 0; i < monsters.length; i++) {
            monsters[i].update();
        }
        final byte[] row = stageTable[stageIndex];
        if (boss == null && killCount >= row[3]) {
            boss = new Enemy();
            boss.init(this, row[2] == 0 ? (byte) rivalRole() : row[2]);
        }
        if (boss != null) {
            boss.update();
            boss.respawn();
        }
        GameMap.centerView(GameActor.posX, GameActor.posY);
        if (boss != null && boss.spawnState == 2) {
            grade = grade(seconds(), killCount, row[2] == 0);
            mode = RESULT;
        }
    }

    /**
     * Seconds played in this stage.
     */
    final int seconds() {
        return stageFrames * FRAME_MILLIS / 1000;
    }

    /**
     * 过关评价: 越快越好, 击杀越多越好; 决战只看时间
     *
     * @return S, A, B 或 C
     */
    static char grade(int seconds, int kills, boolean duel) {
        final int points = (seconds <= 120 ? 2 : seconds <= 240 ? 1 : 0) + (duel ? 1 : kills >= 12 ? 2 : kills >= 8 ? 1 : 0);
        return "CBAS".charAt(Math.min(points, 3));
    }

    /**
     * 通关记录: 记录 1 的第 n 个字节为 1 表示用角色 n 通关过; role 大于 0 时记下它
     *
     * @return 通关记录
     */
    final byte[] cleared(int role) {
        final byte[] cleared = new byte[4];
        try {
            final RecordStore rs = RecordStore.openRecordStore("cleared", true);
            if (rs.getNumRecords() == 0) {
                rs.addRecord(cleared, 0, cleared.length);
            }
            rs.getRecord(1, cleared, 0);
            if (role > 0) {
                cleared[role] = 1;
                rs.setRecord(1, cleared, 0, cleared.length);
            }
            rs.closeRecordStore();
        } catch (final RecordStoreException e) {
            e.printStackTrace();
        }
        return cleared;
    }

    /**
     * 游戏结束: the stage stands still under the game-over choices.
     */
    final void showGameOver() {
        gameOverChoice = 0;
        smsResult = null;
        paused = true;
        mode = GAME_OVER;
        repaint();
    }

    /**
     * The choice after up or down in a list of count items.
     */
    static int move(int choice, int count, int action) {
        if (action == UP) {
            return (choice + count - 1) % count;
        }
        return action == DOWN ? (choice + 1) % count : choice;
    }

    /**
     * The game action of a key. The number keys 2, 4, 5, 6 and 8 are mapped here, since the phone
     * may give no action for them.
     */
    final int actionOf(int keyCode) {
        switch (keyCode) {
            case KEY_NUM2:
                return UP;
            case KEY_NUM4:
                return LEFT;
            case KEY_NUM5:
                return FIRE;
            case KEY_NUM6:
                return RIGHT;
            case KEY_NUM8:
                return DOWN;
            default:
                return getGameAction(keyCode);
        }
    }

    protected final void keyPressed(int keyCode) {
        final int action = actionOf(keyCode);
        // The left soft key and FIRE take a choice.
        final boolean confirm = keyCode == SOFT_LEFT || action == FIRE;
        switch (mode) {
            case PLAY:
                if (paused) {
                    if (keyCode == SOFT_LEFT) {
                        paused = false;
                    } else if (keyCode == SOFT_RIGHT) {
                        map.releaseImages();
                        mode = MENU;
                    }
                } else if (keyCode == SOFT_RIGHT) {
                    paused = true;
                } else {
                    control(keyCode, action);
                }
                break;
            case ROLE_SELECT:
                roleChoice = move(roleChoice, roleItems.length, action);
                if (confirm && (roleChoice < 2 || roleThreeOpen)) {
                    roleIndex = roleChoice + 1;
                    startStage(0);
                } else if (keyCode == SOFT_RIGHT) {
                    mode = MENU;
                }
                break;
            case RESULT:
                if (confirm) {
                    if (stageIndex < stageTable.length - 1) {
                        startStage(stageIndex + 1);
                    } else {
                        cleared(roleIndex);
                        map.releaseImages();
                        mode = CLEARED;
                    }
                }
                break;
            case CLEARED:
                if (confirm) {
                    mode = MENU;
                }
                break;
            case GAME_OVER:
                gameOverChoice = move(gameOverChoice, gameOverItems.length, action);
                if (confirm && gameOverChoice == 1) {
                    map.releaseImages();
                    mode = MENU;
                } else if (confirm) {
                    continueBySms();
                }
                break;
            case MENU:
                menuIndex = move(menuIndex, menuItems.length, action);
                if (confirm) {
                    selectMenu();
                }
                break;
            case HELP:
                if (keyCode == SOFT_RIGHT) {
                    helpScreen.page = (helpScreen.page + 1) % helpScreen.helpTexts.length;
                } else if (keyCode == SOFT_LEFT) {
                    mode = MENU;
                }
                break;
            case ABOUT:
                if (keyCode == SOFT_RIGHT) {
                    helpScreen.infoPage = (helpScreen.infoPage + 1) % helpScreen.infoTexts.length;
                } else if (keyCode == SOFT_LEFT) {
                    mode = MENU;
                }
                break;
        }
        // In play the loop paints, once per update, since painting advances the animations.
        if (mode != PLAY || paused) {
            repaint();
        }
    }

    protected final void keyRepeated(int keyCode) {
        if (mode == PLAY && !paused) {
            control(keyCode, actionOf(keyCode));
        }
    }

    protected final void keyReleased(int keyCode) {
        if (mode == PLAY && !paused) {
            final int action = actionOf(keyCode);
            actor.handleKeyHold(keyCode, action);
            if (action == FIRE) {
                actor.stopAnim();
            }
        }
    }

    /**
     * A key for the role; a FIRE that starts a combo step readies the next one.
     */
    private void control(int keyCode, int action) {
        final boolean wasBusy = GameActor.busy;
        actor.handleKey(keyCode, action);
        if (action == FIRE && !wasBusy) {
            actor.cycleAnim();
        }
    }

    /**
     * 短信续关: 付费成功则角色复原, 在倒下的地方继续; 否则说明原因
     */
    private void continueBySms() {
        switch (new SmsSender().sendCode()) {
            case 0:
                actor.reset();
                paused = false;
                mode = PLAY;
                break;
            case 1:
                // 已取消
                smsResult = "\u5df2\u53d6\u6d88";
                break;
            default:
                // 发送失败
                smsResult = "\u53d1\u9001\u5931\u8d25";
                break;
        }
    }

    /**
     * 菜单选择
     */
    private void selectMenu() {
        switch (menuIndex) {
            case 0:
                final byte[] cleared = cleared(0);
                roleThreeOpen = cleared[1] == 1 && cleared[2] == 1;
                // 角色 3 未开启
                roleItems[2] = roleThreeOpen ? "\u89d2\u8272 3" : "\u89d2\u8272 3 \u672a\u5f00\u542f";
                mode = ROLE_SELECT;
                break;
            case 1:
                helpScreen.page = 0;
                mode = HELP;
                break;
            case 2:
                helpScreen.infoPage = 0;
                mode = ABOUT;
                break;
            case 3:
                running = false;
                midlet.exitApp();
                break;
        }
    }

    protected final void paint(Graphics g) {
        g.setClip(0, 0, screenWidth, screenHeight);
        g.setColor(0x000000);
        g.fillRect(0, 0, screenWidth, screenHeight);
        switch (mode) {
            case PLAY:
                drawStage(g);
                if (paused) {
                    g.setClip(0, 0, screenWidth, screenHeight);
                    g.setFont(font);
                    g.setColor(0x000000);
                    g.fillRect(20, 30, screenWidth - 40, font.getHeight() + 10);
                    g.setColor(0xffffff);
                    // 暂停; 继续, 菜单
                    g.drawString("\u6682\u505c", screenWidth / 2, 35, Graphics.TOP | Graphics.HCENTER);
                    g.drawString("\u7ee7\u7eed", 6, screenHeight - 6, Graphics.BOTTOM | Graphics.LEFT);
                    g.drawString("\u83dc\u5355", screenWidth - 6, screenHeight - 6, Graphics.BOTTOM | Graphics.RIGHT);
                }
                break;
            case MENU:
                drawMenu(g, null, menuItems, menuIndex);
                break;
            case ROLE_SELECT:
                // 选择角色
                drawMenu(g, "\u9009\u62e9\u89d2\u8272", roleItems, roleChoice);
                // 返回
                g.drawString("\u8fd4\u56de", screenWidth - 6, screenHeight - 6, Graphics.BOTTOM | Graphics.RIGHT);
                break;
            case RESULT:
                // 第 n 关 过关: 时间, 击杀, 评价
                drawMenu(g, "\u7b2c " + (stageIndex + 1) + " \u5173 \u8fc7\u5173", new String[]{"\u65f6\u95f4 " + seconds(),
                        "\u51fb\u6740 " + killCount, "\u8bc4\u4ef7 " + grade}, -1);
                break;
            case CLEARED:
                // 全部通关
                drawMenu(g, "\u5168\u90e8\u901a\u5173", new String[]{roleItems[roleIndex - 1]}, -1);
                break;
            case GAME_OVER:
                drawStage(g);
                g.setClip(0, 0, screenWidth, screenHeight);
                g.setColor(0x000000);
                g.fillRect(10, 14, screenWidth - 20, 110);
                // 游戏结束
                drawMenu(g, "\u6e38\u620f\u7ed3\u675f", gameOverItems, gameOverChoice);
                if (smsResult != null) {
                    g.setColor(0xff0000);
                    g.drawString(smsResult, screenWidth / 2, 100, Graphics.TOP | Graphics.HCENTER);
                }
                break;
            case HELP:
                helpScreen.drawHelp(g);
                break;
            case ABOUT:
                helpScreen.drawInfo(g);
                break;
        }
    }

    /**
     * 绘制关卡: 背景, 掉落, 怪物, 首领, 角色, 覆盖层, 状态栏, 必杀
     */
    private void drawStage(Graphics g) {
        map.drawBackground(g);
        for (int i = 0; i < monsters.length; i++) {
            monsters[i].paintDrop(g);
        }
        for (int i = 0; i < monsters.length; i++) {
            monsters[i].paint(g);
        }
        if (boss != null) {
            boss.paint(g);
        }
        actor.render(g);
        actor.renderPuff(g);
        jarDrop.paintDrop(g);
        map.drawOverlay(g);
        drawHud(g);
        actor.renderSpecial(g);
    }

    /**
     * 状态栏: 体力和怒气条, 击杀数和时间
     */
    private void drawHud(Graphics g) {
        g.setColor(0xffffff);
        g.drawRect(2, 2, 51, 5);
        g.drawRect(2, 9, 51, 5);
        g.setColor(0xff0000);
        g.fillRect(3, 3, GameActor.hp / 2, 4);
        g.setColor(0xffff00);
        g.fillRect(3, 10, GameActor.power / 2, 4);
        g.setColor(0xffffff);
        g.setFont(smallFont);
        // 击杀, 时间
        g.drawString("\u51fb\u6740 " + killCount + "  \u65f6\u95f4 " + seconds(), screenWidth - 2, 1, Graphics.TOP | Graphics.RIGHT);
    }

    /**
     * 绘制选项列表, 选中项为黄色, 左软键确定
     */
    final void drawMenu(Graphics g, String title, String[] items, int selected) {
        g.setFont(font);
        g.setColor(0xffffff);
        if (title != null) {
            g.drawString(title, screenWidth / 2, 20, Graphics.TOP | Graphics.HCENTER);
        }
        for (int i = 0; i < items.length; i++) {
            g.setColor(i == selected ? 0xffff00 : 0xffffff);
            g.drawString(items[i], screenWidth / 2, 50 + i * (font.getHeight() + 10), Graphics.TOP | Graphics.HCENTER);
        }
        g.setColor(0xffffff);
        g.drawString("\u786e\u5b9a", 6, screenHeight - 6, Graphics.BOTTOM | Graphics.LEFT);
    }
}
