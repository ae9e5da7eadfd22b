/*
 * Draws two kinds of paged text screens: drawHelp renders helpTexts[page] and drawInfo renders
 * infoTexts[infoPage]. Each clears a 176 by 204 area to black and draws white, horizontally
 * centered lines, a centered page counter and two soft-key labels at the bottom corners. The
 * constructor fetches the font, which both draw methods depend on. Callers choose the page by
 * setting page or infoPage, and these must stay within the bounds of their arrays.
 */
package code;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * 帮助类
 */

public final class HelpScreen {
    /**
     * Fixed screen size used for clearing, centering and placing the footer; the page counter sits
     * at 204 - 20 = 184.
     */
    int screenWidth = 176;
    int screenHeight = 204;
    public Font font;
    int page;
    int infoPage;
    /**
     * titleY is the top of the help title, and help lines follow every 22 pixels. infoY is where
     * the info lines start, spaced 20 pixels apart.
     */
    int titleY = 25;
    int infoY = 30;
    /**
     * Each inner array is one page whose first entry is the title; the total shown in the footer
     * is helpTexts.length.
     */
    String[][] helpTexts = {
            //帮助第一页
            {"== \u6e38\u620f\u7b80\u4ecb ==",
                    "\u65e5\u672c\u6218\u56fd\u662f\u4e00\u4e2a\u52a8\u8361\u4e0d",
                    "\u5b89\u4e14\u82f1\u96c4\u8f88\u51fa\u7684\u65f6\u4ee3\u3002",
                    "\u672c\u6e38\u620f\u4e24\u4f4d\u4e3b\u89d2\u4fbf\u662f\u90a3",
                    "\u65f6\u4f17\u591a\u98ce\u4e91\u4eba\u7269\u7684\u4ee3\u8868",
                    "--\u771f\u7530\u5e78\u6751\u548c\u4f0a\u8fbe\u653f\u5b97",
                    "\u6218\u56fd\u7b2c\u4e00\u5175\u4e0e\u5965\u5dde\u9738\u4e3b"},
            //帮助第二页
            {"== \u6e38\u620f\u7b80\u4ecb ==",
                    "\u5728\u8fd9\u4e2a\u7fa4\u96c4\u5272\u636e\u7684\u65f6\u4ee3",
                    "\u7a76\u7adf\u8c01\u53ef\u4ee5\u7b11\u5230\u6700\u540e\uff1f"},
            //帮助第三页
            {"== \u64cd\u4f5c\u8bf4\u660e ==",
                    "\u65b9\u5411\u952e\u4e0a/\u6570\u5b57\u952e2:",
                    "\u5411\u4e0a\u79fb\u52a8",
                    "\u65b9\u5411\u952e\u4e0b/\u6570\u5b57\u952e8:",
                    "\u5411\u4e0b\u79fb\u52a8",
                    "\u65b9\u5411\u952e\u5de6/\u6570\u5b57\u952e4:",
                    "\u5411\u5de6\u79fb\u52a8"},
            //帮助第四页
            {"== \u64cd\u4f5c\u8bf4\u660e ==",
                    "\u65b9\u5411\u952e\u53f3/\u6570\u5b57\u952e6:",
                    "\u5411\u53f3\u79fb\u52a8",
                    "\u6570\u5b57\u952e5:\u666e\u901a\u653b\u51fb",
                    "\u6570\u5b57\u952e3:\u7279\u6b8a\u6280\u4e00",
                    "\u6570\u5b57\u952e9:\u7279\u6b8a\u6280\u4e8c",
                    "\u6570\u5b57\u952e7:\u5fc5\u6740\u6280   "},

            //帮助第五页
            {"== \u64cd\u4f5c\u8bf4\u660e ==",
                    "\u5de6\u8f6f\u952e:\u786e\u5b9a",
                    "\u53f3\u8f6f\u952e:\u8fd4\u56de"},

            //帮助第六页
            {"== \u5c0f\u63d0\u793a ==",
                    "\u9009\u4eba\u753b\u9762\u4e2d\u7b2c\u4e09\u4e2a\u4eba\u7269",
                    "\u9700\u8981\u7528\u4e24\u4e2a\u4e3b\u89d2\u5206\u522b\u901a",
                    "\u4e00\u6b21\u6e38\u620f\u624d\u80fd\u4f7f\u7528\u54e6\u3002",
                    "\u8fc7\u5173\u4e4b\u540e\u7684\u8bc4\u4ef7\u7b49\u7ea7\u6700",
                    "\u9ad8\u662fS\u3002\u8981\u6c42\u5c31\u662f\u8d8a\u5feb  ",
                    "\u8d8a\u597d\uff0c\u8d8a\u591a\u8d8a\u597d\uff01      "}
    };

    /**
     * 信息
     */
    String[][] infoTexts = new String[][]{
            {
                    "== \u5173\u4e8e ==",
                    "\u53d1\u884c\u5546\uff1a\u793a\u4f8b\u516c\u53f8",
                    "\u5ba2\u670d\u7535\u8bdd\uff1a",
                    "000-00000000",
                    "\u5ba2\u670d\u90ae\u7bb1\uff1a",
                    "game@publisher.example"},
            {"== \u5173\u4e8e ==",
                    "\u7f51\u5740\uff1a",
                    "www.publisher.example",
                    "\u5185\u5bb9\u63d0\u4f9b\uff1a",
                    "\u793a\u4f8b\u4fe1\u606f",
                    "\u79d1\u6280\u6709\u9650\u516c\u53f8"},
    };

    /**
     * 初始化字体
     */
    public final void initFonts() {
        // Only the large font is kept in font; the medium and small results are discarded.
        font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_LARGE);
        Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
        Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    }

    /**
     * 构造函数
     */
    public HelpScreen() {
        this.initFonts();
    }

    /**
     * 绘制帮助
     */
    final void drawHelp(final Graphics g) {
        //清屏
        g.setClip(0, 0, screenWidth, screenHeight);
        g.setColor(0x00000000);
        g.fillRect(0, 0, screenWidth, screenHeight);

        //绘制
        g.setColor(0x00ffffff);
        g.setFont(font);
        // A page value outside the array throws ArrayIndexOutOfBoundsException here.
        String[] helpText = helpTexts[page];
        for (int i = 0; i < helpText.length; i++) {
            if (i == 0) {
                g.drawString(helpText[i], (screenWidth - font.stringWidth(helpText[i])) / 2, titleY, Graphics.TOP | Graphics.LEFT);
            } else {
                g.drawString(helpText[i], (screenWidth - font.stringWidth(helpText[i])) / 2, titleY + i * 22, Graphics.TOP | Graphics.LEFT);
            }
        }

        g.drawString("" + (page + 1) + "/" + helpTexts.length, (screenWidth - font.stringWidth("" + (page + 1) + "/" + helpTexts.length)) / 2, screenHeight - 20, Graphics.TOP | Graphics.LEFT);

        // Both soft-key labels sit font height + 8 pixels above the bottom edge. One is placed at
        // 176 minus a measured string width minus 6, and the other at x 6.
        g.drawString("\u7ffb\u9875", screenWidth - font.stringWidth("\u8fd4\u56de") - 6, screenHeight - (font.getHeight() + 8), Graphics.TOP | Graphics.LEFT);
        g.drawString("\u8fd4\u56de", 6, screenHeight - (font.getHeight() + 8), Graphics.TOP | Graphics.LEFT);
    }

    /**
     * 绘制信息
     */
    final void drawInfo(final Graphics g) {
        //清屏
        g.setClip(0, 0, screenWidth, screenHeight);
        g.setColor(0x00000000);
        g.fillRect(0, 0, screenWidth, screenHeight);
        //绘制
        g.setColor(0x00ffffff);
        g.setFont(font);
        String[] infoText = infoTexts[infoPage];
        for (int i = 0; i < infoText.length; i++) {
            g.drawString(infoText[i], (screenWidth - font.stringWidth(infoText[i])) / 2, infoY + i * 20, Graphics.TOP | Graphics.LEFT);
        }

        g.drawString("" + (infoPage + 1) + "/" + infoTexts.length, (screenWidth - font.stringWidth("" + (infoPage + 1) + "/" + infoTexts.length)) / 2, screenHeight - 20, Graphics.TOP | Graphics.LEFT);

        g.drawString("\u7ffb\u9875", screenWidth - font.stringWidth("\u8fd4\u56de") - 6, screenHeight - (font.getHeight() + 8), Graphics.TOP | Graphics.LEFT);
        g.drawString("\u8fd4\u56de", 6, screenHeight - (font.getHeight() + 8), Graphics.TOP | Graphics.LEFT);
    }
}
