// Stand-in for com.ibalife.ibaboss.utils.date.Week, a library no registry serves: the days of the week that
// com.syvetor.base.utils.date.DateUtils.getWeek returns.
package com.ibalife.ibaboss.utils.date;

public enum Week {
    SUNDAY, MONDAY, TUESDAY, WEDNESDAY, THURSDAY, FRIDAY, SATURDAY
}
