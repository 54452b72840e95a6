/*
 * Tracks which account types are linked, using a list of LoginAccount objects and a type-to-bound
 * map that setAccounts, addAccount and removeAccount update together. setCurrentType also marks
 * the current login type bound, and findAccount searches the list.
 */
package com.m4399.biule.module.user.profile.login;

import android.util.SparseBooleanArray;

import com.m4399.biule.app.SceneModel;

import java.util.List;

public class LoginWayModel extends SceneModel {
    private List<LoginAccount> accounts;
    /**
     * A type with no entry reads as unbound through the false default in isBound.
     */
    private SparseBooleanArray boundMap = new SparseBooleanArray();
    private int currentType;

    public void setAccounts(List<LoginAccount> accounts) {
        this.accounts = accounts;

        // Only writes true entries, so types already in the map but missing from the new list keep
        // their old value.
        for (LoginAccount a : this.accounts) {
            boundMap.put(a.getType(), true);
        }
    }

    public void addAccount(LoginAccount account) {
        accounts.add(account);
        boundMap.put(account.getType(), true);
    }

    public void removeAccount(LoginAccount account) {
        accounts.remove(account);
        boundMap.put(account.getType(), false);
    }

    public LoginAccount findAccount(int type) {
        for (LoginAccount a : accounts) {
            if (a.getType() == type) {
                return a;
            }
        }
        return null;
    }

    public void setCurrentType(int currentType) {
        this.currentType = currentType;
        boundMap.put(currentType, true);
    }

    public boolean isCurrent(int type) {
        return this.currentType == type;
    }

    public boolean isBound(int type) {
        return boundMap.get(type, false);
    }
}
