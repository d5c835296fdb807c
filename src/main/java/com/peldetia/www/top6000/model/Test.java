/*
 * Builds a sample item with a random text, a fixed picture URL and one of several random image
 * sizes, either landscape or portrait, from which getAspectRatio is computed.
 */
package com.peldetia.www.top6000.model;

public class Test {

    private String text;
    private String pic;

    private int width;
    private int height;

    public Test() {
        // Appends a random double, so the text looks like "item" followed by a number from 0 up to
        // but not including 1000 with its fraction.
        setText("item" + Math.random() * 1000);
        setPic("https://ss2.baidu.com/6ONYsjip0QIZ8tyhnq/it/u=1745322755,3618396140&fm=58");

        // random() * 15 + 1 lies in [1, 16), so the cast picks an integer from 1 to 15. Cases 1 to
        // 8 set landscape sizes, and the cases from 9 on set the same sizes as portrait, with
        // width and height swapped.
        switch ((int) (Math.random() * 15 + 1)) {
            case 1:
                setWidth(2560);
                setHeight(1920);
                break;
            case 2:
                setWidth(2272);
                setHeight(1704);
                break;
            case 3:
                setWidth(2048);
                setHeight(1536);
                break;
            case 4:
                setWidth(1600);
                setHeight(1200);
                break;
            case 5:
                setWidth(1280);
                setHeight(960);
                break;
            case 6:
                setWidth(1024);
                setHeight(768);
                break;
            case 7:
                setWidth(800);
                setHeight(600);
                break;
            case 8:
                setWidth(640);
                setHeight(480);
                break;
            case 9:
                setHeight(2560);
                setWidth(1920);
                break;
            case 10:
                setHeight(2272);
                setWidth(1704);
                break;
            case 11:
                setHeight(2048);
                setWidth(1536);
                break;
            case 12:
                setHeight(1600);
                setWidth(1200);
                break;
            case 13:
                setHeight(1280);
                setWidth(960);
                break;
            case 14:
                setHeight(1024);
                setWidth(768);
                break;
            case 15:
                setHeight(800);
                setWidth(600);
                break;
            case 16:
                setHeight(640);
                setWidth(480);
                break;
        }
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }


    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        // Stores the given value plus one, so setHeight(1920) leaves height at 1921; setWidth does
        // the same.
        this.height = height + 1;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width + 1;
    }

    /**
     * Uses the stored, incremented values: case 7 gives 801 / 601, about 1.333.
     */
    public float getAspectRatio() {
        return ((float) getWidth()) / (float) getHeight();
    }
}
