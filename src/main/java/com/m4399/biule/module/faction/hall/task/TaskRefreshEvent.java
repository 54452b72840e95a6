/*
 * Empty event posted after a reward claim changes the faction total.
 */
package com.m4399.biule.module.faction.hall.task;

public class TaskRefreshEvent {
}
