/*
 * Fixes the content view contract's loaded data type to String.
 */
package com.m4399.biule.module.app.about;

import com.m4399.biule.module.base.content.ContentViewInterface;

public interface AgreementViewInterface extends ContentViewInterface<String> {
}
