/*
 * Holds four integer edges, left, top, right and bottom, assigned by the constructor.
 */
package code;

/**
 * 数据综合类
 */
final class Rect 
{
    int left, top, right, bottom;

    
    Rect(int left, int top, int right, int bottom)
    {
         this.left=left;
         this.top=top;
         this.right=right;
         this.bottom=bottom;
    }
}
