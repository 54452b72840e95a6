package com.m4399.biule.module.faction.selection;

/**
 * Event posted after the user has chosen a faction.
 */
public class FactionPlaceholder {
}
