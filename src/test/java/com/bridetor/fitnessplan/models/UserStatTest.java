/*
 * Checks UserStat's day and percent for a three-day level, from the start through past the end.
 */
package com.bridetor.fitnessplan.models;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class UserStatTest {

    @Test
    public void aFinishedLevelStaysAtItsLastDayAtFullPercent() {
        Level level = new Level();
        level.setDays(3);
        UserStat stat = new UserStat();
        assertEquals(1, stat.getDayByLevel(level));
        assertEquals(0, stat.getPercentByLevel(level));
        stat.setDayByLevel(level, 3);
        assertEquals(3, stat.getDayByLevel(level));
        // Two of three days are done, which truncates to 66.
        assertEquals(66, stat.getPercentByLevel(level));
        stat.setDayByLevel(level, 4);
        // Day 4 is past the end, so the day stays at 3 and the percent reaches 100.
        assertEquals(3, stat.getDayByLevel(level));
        assertEquals(100, stat.getPercentByLevel(level));
    }
}
