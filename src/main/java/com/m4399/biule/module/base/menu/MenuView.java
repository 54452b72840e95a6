/*
 * Draws one menu bar item, an icon, a name and an unread marker, from a Menu description. setMenu
 * must come before select or unselect, since both read icon and color ids from the stored Menu.
 * setMenu also sets the view tag that MenuFragment matches against. Menu holds resource ids plus
 * the tag, travels as a Parcelable, and is filled by Builder.
 */
package com.m4399.biule.module.base.menu;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.m4399.biule.R;
import com.m4399.biule.app.BaseRelativeLayout;
import com.m4399.biule.app.Biule;

/**
 * 菜单项。
 */
public class MenuView extends BaseRelativeLayout {
    /**
     * Null until setMenu runs.
     */
    private Menu mMenu;

    private ImageView mIcon;
    private TextView mName;
    private TextView mUnread;

    public MenuView(Context context) {
        super(context);
    }

    public MenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MenuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onFindView() {
        mIcon = (ImageView) findView(R.id.icon);
        mName = (TextView) findView(R.id.name);
        mUnread = (TextView) findView(R.id.unread);
    }

    @Override
    public void onInitView() {
    }

    public void select() {
        mIcon.setImageResource(mMenu.getSelectedIconRes());
        // The selected color is loaded as a single color, while unselect loads a color state list
        // from the unselected resource.
        mName.setTextColor(Biule.getColorResource(mMenu.getSelectedColorRes()));
    }

    public void unselect() {
        mIcon.setImageResource(mMenu.getIconRes());
        mName.setTextColor(Biule.getColorStateListResource(mMenu.getUnselectedColorRes()));
    }

    public void showUnread(int count) {
        // Only visibility changes: any positive count shows the marker, zero or below hides it,
        // and the number itself is not displayed.
        mUnread.setVisibility(count > 0 ? VISIBLE : GONE);
    }

    public void setMenu(Menu menu) {
        mMenu = menu;
        mName.setText(mMenu.getNameRes());
        // This tag is what MenuFragment compares and passes to MenuPresenter.selectTag on click.
        setTag(mMenu.getTag());
    }

    public static class Menu implements Parcelable {
        @StringRes
        private int nameRes;
        @DrawableRes
        private int iconRes;
        @DrawableRes
        private int selectedIconRes;
        /**
         * The default colors apply when a builder does not set them, and they survive parceling
         * because both are written and read.
         */
        @ColorRes
        private int unselectedColorRes = R.color.app_selector_font_font_black;
        @ColorRes
        private int selectedColorRes = R.color.font_black;
        private String tag;

        public int getIconRes() {
            return iconRes;
        }

        public void setIconRes(int iconRes) {
            this.iconRes = iconRes;
        }

        public int getNameRes() {
            return nameRes;
        }

        public void setNameRes(int nameRes) {
            this.nameRes = nameRes;
        }

        public int getSelectedIconRes() {
            return selectedIconRes;
        }

        public void setSelectedIconRes(int selectedIconRes) {
            this.selectedIconRes = selectedIconRes;
        }

        public int getSelectedColorRes() {
            return selectedColorRes;
        }

        public void setSelectedColorRes(int selectedColorRes) {
            this.selectedColorRes = selectedColorRes;
        }

        public int getUnselectedColorRes() {
            return unselectedColorRes;
        }

        public void setUnselectedColorRes(int unselectedColorRes) {
            this.unselectedColorRes = unselectedColorRes;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Write order is nameRes, iconRes, selectedIconRes, unselectedColorRes, selectedColorRes,
         * tag; createFromParcel must read in exactly this order, since the parcel stores values
         * without names.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.nameRes);
            dest.writeInt(this.iconRes);
            dest.writeInt(this.selectedIconRes);
            dest.writeInt(this.unselectedColorRes);
            dest.writeInt(this.selectedColorRes);
            // writeString accepts a null tag, and readString returns it as null.
            dest.writeString(this.tag);
        }

        public static final Creator<Menu> CREATOR = new Creator<Menu>() {
            @Override
            public Menu createFromParcel(Parcel source) {
                // The chained setters run left to right, so each readInt consumes the next value
                // in the order writeToParcel wrote it.
                return new MenuView.Builder()
                        .setNameRes(source.readInt())
                        .setIconRes(source.readInt())
                        .setSelectedIconRes(source.readInt())
                        .setUnselectedColorRes(source.readInt())
                        .setSelectedColorRes(source.readInt())
                        .setTag(source.readString())
                        .build();
            }

            @Override
            public Menu[] newArray(int size) {
                return new Menu[size];
            }
        };
    }

    /**
     * Wraps a single Menu created up front. build returns that same instance, so setters called
     * after build still change it, and a second build returns the same object.
     */
    public static class Builder {
        private Menu menu = new Menu();

        public Builder setNameRes(@StringRes int nameRes) {
            menu.setNameRes(nameRes);
            return this;
        }

        public Builder setIconRes(@DrawableRes int iconRes) {
            menu.setIconRes(iconRes);
            return this;
        }

        public Builder setSelectedIconRes(@DrawableRes int selectedIconRes) {
            menu.setSelectedIconRes(selectedIconRes);
            return this;
        }

        public Builder setSelectedColorRes(@ColorRes int selectedColorRes) {
            menu.setSelectedColorRes(selectedColorRes);
            return this;
        }

        public Builder setUnselectedColorRes(@ColorRes int unselectedColorRes) {
            menu.setUnselectedColorRes(unselectedColorRes);
            return this;
        }

        public Builder setTag(String tag) {
            menu.setTag(tag);
            return this;
        }

        public Menu build() {
            return menu;
        }
    }
}
