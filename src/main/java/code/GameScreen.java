package code;

import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * 游戏画布: 菜单, 帮助, 关于和游戏循环
 */
public final class GameScreen extends Canvas implements Runnable {

    /**
     * What the canvas shows and what the keys do.
     */
    static final byte MENU = 0, HELP = 1, ABOUT = 2, ROLE_SELECT = 3, PLAY = 4;
    static final int SOFT_LEFT = -6, SOFT_RIGHT = -7;
    /**
     * One update and one paint per frame.
     */
    static final int FRAME_MILLIS = 80;
    static final Random random = new Random();

    final GameMIDlet midlet;
    final HelpScreen helpScreen = new HelpScreen();
    final Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
    byte mode = MENU;
    /**
     * 开始游戏, 帮助, 关于, 退出
     */
    final String[] menuItems = {"\u5f00\u59cb\u6e38\u620f", "\u5e2e\u52a9", "\u5173\u4e8e", "\u9000\u51fa"};
    int menuIndex = 0;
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
    Enemy stage;
    Image[] effectImages;
    /**
     * Damage dealt is multiplied by flagStateA and damage taken divided by flagStateB.
     */
    int flagStateA = 1;
    int flagStateB = 1;
    /**
     * While true the player cannot be hurt.
     */
    boolean flagStateC = false;
    GameMap map;

    public GameScreen(GameMIDlet midlet) {
        this.midlet = midlet;
        setFullScreenMode(true);
        screenWidth = getWidth();
        screenHeight = getHeight();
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
            repaint();
            serviceRepaints();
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
    final int[] getPlayerRect() {
        return map.findFreeCell();
    }

    final void drawSpriteSet2(Graphics g, int id, int frame, int x, int y) {
    }

    final void drawSpriteSet3(Graphics g, int id, int frame, int x, int y) {
    }

    final void drawSpriteSet4(Graphics g, int id, int frame, int x, int y) {
    }

    final boolean hitTestSet1(int id, int frame, int x, int y, int[] box) {
        return false;
    }

    final boolean hitTestSet2(int id, int frame, int x, int y, int[] box) {
        return false;
    }

    final void drawSkill(Graphics g, int id, int frame) {
    }

    final void triggerEffect(int x, int y) {
    }

    final void showGameOver() {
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
        switch (mode) {
            case MENU:
                if (action == UP) {
                    menuIndex = (menuIndex + menuItems.length - 1) % menuItems.length;
                } else if (action == DOWN) {
                    menuIndex = (menuIndex + 1) % menuItems.length;
                } else if (keyCode == SOFT_LEFT || action == FIRE) {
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
        repaint();
    }

    /**
     * 菜单选择
     */
    private void selectMenu() {
        switch (menuIndex) {
            case 0:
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
            case MENU:
                drawMenu(g, menuItems, menuIndex);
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
     * 绘制选项列表, 选中项为黄色, 左软键确定
     */
    final void drawMenu(Graphics g, String[] items, int selected) {
        g.setFont(font);
        for (int i = 0; i < items.length; i++) {
            g.setColor(i == selected ? 0xffff00 : 0xffffff);
            g.drawString(items[i], screenWidth / 2, 50 + i * (font.getHeight() + 10), Graphics.TOP | Graphics.HCENTER);
        }
        g.setColor(0xffffff);
        g.drawString("\u786e\u5b9a", 6, screenHeight - 6, Graphics.BOTTOM | Graphics.LEFT);
    }
}
