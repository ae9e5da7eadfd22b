/*
 * Holds the tile map in static fields. loadMap reads two tile layers and their images, and
 * centerView turns a pixel focus point into a visible cell window plus a pixel scroll offset. The
 * draw methods then paint layer 0 and layer 1 over that window. centerView must run after the map
 * data is loaded, since it clamps against the map size, and before drawing, since the draw loops
 * index mapData with its window. findFreeCell reads the same window to pick a walkable cell just
 * outside the screen.
 */
package code;

import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * 游戏地图类
 */
public final class GameMap {

    /**
     * Edge of one tile in pixels. loadMapData and centerView hard-code the same 24 with shifts and
     * divisions, so changing this value alone would put them out of step.
     */
    static int tileSize = 24;
    static int mapCols = 0;
    static int mapRows = 0;
    static int mapPixelWidth = 0;
    static int mapPixelHeight = 0;
    /**
     * Indexed [layer][row][col]. Layer 0 feeds drawBackground and the walkability test, layer 1
     * feeds drawOverlay, and a 0 in either layer means no tile is drawn.
     */
    static byte[][][] mapData;
    /**
     * Looked up by a layer 0 tile value; an entry of 1 marks that tile as walkable for
     * findFreeCell.
     */
    static byte[] walkable =
            {
                    0, 0, 0, 0, 0, 0, 0, 0, 1, 0,
                    0, 0, 1, 1, 1, 0, 1, 1, 1, 0,
                    1, 0, 0, 0, 0, 0, 0, 0, 0, 0,
                    0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
                    0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
                    0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
            };
    /**
     * Slots are filled at file*20 + 1 + image index, so slot 0 stays empty to match tile value 0,
     * which the draw loops skip. For example, image 3 of file 1 lands in slot 24.
     */
    public Image[] tileImages = new Image[100];
    public Image[] overlayImages = new Image[100];
    /**
     * These hold pixel bounds only for a moment inside centerView; after it returns they are cell
     * indices, with viewBottom and viewRight exclusive. offsetX and offsetY are the pixel scroll
     * subtracted when drawing.
     */
    static int viewTop = 0, viewBottom = 0, viewLeft = 0, viewRight = 0;
    static int offsetX = 0, offsetY = 0;

    /**
     * 载入地图
     *
     * @param i 地图编号
     */
    public final void loadMap(final int i) {
        loadMapData("/res/mapDB" + i + ".bin");
        loadMapImages("/res/0map", 3, "/res/1map", 2);
    }


    /**
     * 载入地图数据
     *
     * @param s 资源路径
     */
    private void loadMapData(final String s) {
        try {
            final DataInputStream dis = new DataInputStream(this.getClass().getResourceAsStream(s));
            // Sizes are read as signed bytes, so each side can be at most 127 cells.
            mapCols = dis.readByte();
            mapRows = dis.readByte();
            // 格子大小 24 像素
            mapPixelWidth = (mapCols << 4) + (mapCols << 3);
            mapPixelHeight = (mapRows << 4) + (mapRows << 3);
            // The stream holds the whole layer 0 grid row by row, then layer 1 in the same order.
            mapData = new byte[2][mapRows][mapCols];
            for (int i = 0; i < mapData.length; i++) {
                for (int j = 0; j < mapRows; j++) {
                    for (int u = 0; u < mapCols; u++) {
                        mapData[i][j][u] = dis.readByte();
                    }
                }
            }
            dis.close();
        } catch (final Exception e) {
            e.printStackTrace();
            System.out.println("loadMapData() Error!");
        }
    }

    /**
     * 在视野外一圈中从随机位置开始查找可行走的格子, 找不到时返回第一个格子
     *
     * @return 格子坐标 {x, y}
     */
    public final int[] findFreeCell() {
        // The ring is the row above and the row below the view, each three cells wider than
        // viewRight - viewLeft, plus the left and right columns beside the view's rows. For
        // example, columns 0..8 and rows 0..9 give 11*2 + 10*2 = 42 cells.
        final int[][] checkCells = new int[(viewRight - viewLeft + 3) * 2 + (viewBottom - viewTop + 1) * 2][2];
        int index = 0;

        for (int i = viewLeft - 1; i < viewRight + 2; i++) {
            checkCells[index][0] = i;
            checkCells[index++][1] = viewTop - 1;
            checkCells[index][0] = i;
            checkCells[index++][1] = viewBottom + 1;
        }

        for (int i = viewTop; i < viewBottom + 1; i++) {
            checkCells[index][0] = viewLeft - 1;
            checkCells[index++][1] = i;
            checkCells[index][0] = viewRight + 1;
            checkCells[index++][1] = i;
        }

        final int begin = GameScreen.randomInt(checkCells.length);

        // Wrapping modulo the length from the start offset still tests every ring cell exactly
        // once.
        for (int i = 0; i < checkCells.length; i++) {
            final int tempIndex = (i + begin) % checkCells.length;
            final int cellX = checkCells[tempIndex][0];
            final int cellY = checkCells[tempIndex][1];
            if (cellX >= 0 && cellX < mapData[0][0].length && cellY >= 0 && cellY < mapData[0].length) {
                if (walkable[mapData[0][cellY][cellX]] == 1) {
                    return checkCells[tempIndex];
                }
            }
        }

        // If no ring cell is walkable, the top-left ring corner comes back even though it may lie
        // off the map; the caller receives a row of checkCells itself.
        return checkCells[0];
    }


    /**
     * 载入地图图片
     *
     * @param path0  背景图片路径前缀
     * @param count0 背景图片文件数
     * @param path1  覆盖图片路径前缀
     * @param count1 覆盖图片文件数
     */
    private void loadMapImages(String path0, int count0, String path1, int count1) {
        try {
            DataInputStream dis;
            Image[] subImages;
            for (int i = 0; i < count0; i++) {
                dis = new DataInputStream(this.getClass().getResourceAsStream(path0 + i + ".rar"));
                subImages = readImages(dis);
                for (int j = 0; j < subImages.length; j++) {
                    tileImages[i * 20 + 1 + j] = subImages[j];
                }
                dis.close();
            }

            for (int i = 0; i < count1; i++) {
                dis = new DataInputStream(this.getClass().getResourceAsStream(path1 + i + ".rar"));
                subImages = readImages(dis);
                for (int j = 0; j < subImages.length; j++) {
                    overlayImages[i * 20 + 1 + j] = subImages[j];
                }
                dis.close();
            }

        } catch (final Exception e) {
            e.printStackTrace();
            System.out.println("loadMapImage(String url) Error!");
        }
    }


    /**
     * 中央视点
     *
     * @param newX 中心 x 像素坐标
     * @param newY 中心 y 像素坐标
     */
    public static final void centerView(final int newX, final int newY) {
        // The 176 by 208 pixel window sits 140 pixels above the focus point, 68 below it, and 88
        // to either side.
        viewTop = newY - 140;
        viewBottom = newY + 68;
        viewLeft = newX - 88;
        viewRight = newX + 88;

        // Near the top edge the window is pinned to rows 0 to 9 with no scroll. Near the bottom it
        // is pinned to the last rows and scrolled to show the final 208 pixels.
        if (viewTop <= 0) {
            viewTop = 0;
            viewBottom = 9;
            offsetY = 0;
        } else if (viewBottom >= mapPixelHeight) {
            viewBottom = mapRows;
            viewTop = viewBottom - 9;
            offsetY = mapPixelHeight - 208;
        } else {
            offsetY = newY - 140;
            int temp = viewBottom;

            // Pixel bounds become row indices, with the bottom rounded up so a partly visible row
            // is still drawn. For example, newY 300 gives pixels 160..368, which become rows 6 and
            // 15; since 15*24 = 360 is not 368, the exclusive bottom becomes 16.
            viewTop /= 24;
            viewBottom /= 24;

            if (temp != (viewBottom << 4) + (viewBottom << 3)) {
                viewBottom++;
            }
        }

        if (viewLeft <= 0) {
            viewLeft = 0;
            viewRight = 8;
            offsetX = 0;
        } else if (viewRight >= mapPixelWidth) {
            viewRight = mapCols;
            viewLeft = viewRight - 8;
            offsetX = mapPixelWidth - 176;
        } else {
            offsetX = newX - 88;
            int temp = viewRight;

            // Same conversion horizontally. For example, newX 200 gives pixels 112..288, which
            // become columns 4 and 12; 12*24 equals 288 exactly, so no column is added.
            viewLeft /= 24;
            viewRight /= 24;

            if (temp != (viewRight << 4) + (viewRight << 3)) {
                viewRight++;
            }
        }
    }

    /**
     * 绘制背景
     */
    public final void drawBackground(final Graphics g) {

        int x0 = 0, y0 = 0;
        for (int j = viewTop; j < viewBottom; j++) {
            // y0 is the scrolled pixel bottom of row j. Tiles are anchored at their bottom-left
            // corner, so taller images extend upward. For example, row 6 with offsetY 160 gives
            // 168 - 160 = 8.
            y0 = tileSize * (j + 1) - offsetY;
            for (int k = viewLeft; k < viewRight; k++) {
                x0 = tileSize * k - offsetX;
                if (mapData[0][j][k] != 0) {
                    g.drawImage(tileImages[mapData[0][j][k]], x0, y0, Graphics.BOTTOM | Graphics.LEFT);
                }
            }
        }
    }

    /**
     * 绘制覆盖
     */
    public final void drawOverlay(final Graphics g) {
        int x0 = 0, y0 = 0;
        // Uses the same geometry as drawBackground, so overlay tiles line up with the background
        // cells beneath them.
        for (int j = viewTop; j < viewBottom; j++) {
            y0 = tileSize * (j + 1) - offsetY;
            for (int k = viewLeft; k < viewRight; k++) {
                x0 = tileSize * k - offsetX;
                if (mapData[1][j][k] != 0) {
                    g.drawImage(overlayImages[mapData[1][j][k]], x0, y0, Graphics.BOTTOM | Graphics.LEFT);
                }
            }
        }
    }


    /**
     * 读取图片, 补全 PNG 文件头和 IEND 块
     *
     * @param dis 图片数据流
     * @return 读出的图片
     */
    public final Image[] readImages(final DataInputStream dis) {
        Image[] images = null;
        try {
            // The stream layout is one count byte, then, for each image, a short length followed
            // by that many bytes.
            images = new Image[dis.readByte()];
            for (int j = 0; j < images.length; j++) {

                // The buffer reserves 8 bytes in front of the stored bytes and 12 bytes after
                // them, both filled with fixed constants below, so Image.createImage receives a
                // complete image file.
                final byte[] tempData = new byte[20 + dis.readShort()];
                tempData[0] = -119;
                tempData[1] = 80;
                tempData[2] = 78;
                tempData[3] = 71;
                tempData[4] = 13;
                tempData[5] = 10;
                tempData[6] = 26;
                tempData[7] = 10;
                dis.readFully(tempData, 8, tempData.length - 20);
                tempData[tempData.length - 1] = -126;
                tempData[tempData.length - 2] = 96;
                tempData[tempData.length - 3] = 66;
                tempData[tempData.length - 4] = -82;
                tempData[tempData.length - 5] = 68;
                tempData[tempData.length - 6] = 78;
                tempData[tempData.length - 7] = 69;
                tempData[tempData.length - 8] = 73;
                tempData[tempData.length - 9] = 0;
                tempData[tempData.length - 10] = 0;
                tempData[tempData.length - 11] = 0;
                tempData[tempData.length - 12] = 0;
                images[j] = Image.createImage(tempData, 0, tempData.length);
            }
        } catch (final IOException e) {
            System.out.println("getImage(DataInputStream dis) Error!");
        }
        return images;
    }

    /**
     * 释放图片
     */
    public final void releaseImages() {
        // mapData is static, so this clears the map for every GameMap instance, while the two
        // image arrays belong only to this one.
        if (mapData != null) mapData = null;
        if (tileImages != null) tileImages = null;
        if (overlayImages != null) overlayImages = null;
    }
}
