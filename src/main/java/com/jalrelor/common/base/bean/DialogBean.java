/*
 * Serializable description of a dialog: a title and its placement, description text with its
 * style, placement and color, dialog and close types, a weight and a list of buttons. Each button
 * holds a label, a color, an action code, a router string, a style and a free tag. titleGravity,
 * desGravity and closeType default to 1, and desColor defaults to 0.
 */
package com.jalrelor.common.base.bean;

import java.io.Serializable;
import java.util.List;

public class DialogBean implements Serializable {
    /**
     * 弹窗Title
     */
    public String title;
    /**
     * 标题的位置
     */
    public int titleGravity = 1;
    /**
     * 弹窗描述
     */
    public String des;
    /**
     * 描述的样式
     */
    public int desType;
    /**
     * 描述位置
     */
    public int desGravity = 1;
    /**
     * 描述文字的颜色
     */
    public int desColor = 0;
    /**
     * 弹窗类型
     */
    public int dialogType;
    /**
     * 关闭弹窗的方式
     */
    public int closeType = 1;
    /**
     * 权重
     */
    public int weight;
    /**
     * 弹窗按钮
     */
    public List<DialogButton> buttons;

    /**
     * The output leaves out desColor and weight, so two beans that differ only in those fields
     * print the same.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("DialogBean{")
                .append("title='").append(title).append('\'')
                .append(", titleGravity=").append(titleGravity)
                .append(", des='").append(des).append('\'')
                .append(", desType=").append(desType)
                .append(", desGravity=").append(desGravity)
                .append(", dialogType=").append(dialogType)
                .append(", closeType=").append(closeType)
                .append(", buttons=").append(buttons)
                .append('}');
        return sb.toString();
    }

    /**
     * Describes one dialog button; the constructor does not set tag, so it starts as null.
     */
    public static class DialogButton implements Serializable {
        /**
         * 按钮文字
         */
        public String buttonName;
        /**
         * 按钮颜色
         */
        public String buttonColor;
        /**
         * 行为
         */
        public int buttonAction;

        /**
         * Router string carried with the button; this class does not interpret it.
         */
        public String router;
        //标识用
        public Object tag;
        /**
         * 按钮类型
         */
        public int  buttonStyle;

        /**
         * Sets every field except tag.
         */
        public DialogButton(final String buttonName, final String buttonColor, final int buttonAction, final String router,int buttonStyle) {
            this.buttonName = buttonName;
            this.buttonColor = buttonColor;
            this.buttonAction = buttonAction;
            this.router = router;
            this.buttonStyle = buttonStyle;
        }

        /**
         * buttonAction is printed in quotes like a string, and tag and buttonStyle are left out.
         */
        @Override
        public String toString() {
            final StringBuilder sb = new StringBuilder();
            sb.append("DialogButton{")
                    .append("buttonName='").append(buttonName).append('\'')
                    .append(", buttonColor='").append(buttonColor).append('\'')
                    .append(", buttonAction='").append(buttonAction).append('\'')
                    .append(", router='").append(router).append('\'')
                    .append('}');
            return sb.toString();
        }
    }
}
