/*
 * Date helpers that build yyyy-MM-dd strings for one-day, one-week and one-month ranges ending at
 * a given instant. They also count months from a dash-separated date to today and convert between
 * strings, Dates and day-precision values. Each method creates its own SimpleDateFormat, so no
 * formatter state is shared between calls.
 */
package com.garlanix.secondcar.dealer.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeUtils {

   //返回当前时间的long型数据
    public static long getCurrentTimeStr(){
        return System.currentTimeMillis();
    }
    //返回近一天的日期数据
    public static String getOneDayBeforeTime(long now){
        SimpleDateFormat simpleDateFormat= new SimpleDateFormat("yyyy-MM-dd");//注意二者的大小写
        String date=simpleDateFormat.format(new Date(now));
        return date;
    }
    //返回一周前的日期数据
    public static String getOneWeekBeforeTime(long now){

        SimpleDateFormat simpleDateFormat= new SimpleDateFormat("yyyy-MM-dd");
        // Steps back six days, so a range that includes today covers seven days; the int product
        // 518400000 fits without overflow.
        String date=simpleDateFormat.format(new Date(now-6*86400000));
        return date;
    }
    //返回一月前的日期数据
    public static String getOneMonthBeforeTime(long now){

        SimpleDateFormat simpleDateFormat= new SimpleDateFormat("yyyy-MM-dd");
        String[] tempStr = simpleDateFormat.format(new Date(now)).split("-");

        int year = Integer.parseInt(tempStr[0]);

        int month = Integer.parseInt(tempStr[1]);

        // Moves to the previous month as a 0-based Calendar index: March (3) gives index 1,
        // February, and January gives index 11 in the previous year.
        year = getTargetYear(year, month);
        month = getTargetMonth(month);

        Calendar calendar = Calendar.getInstance();
        // Day 1 keeps the calendar inside the chosen month, so getActualMaximum reports that
        // month's length.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        int actualMaximum = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        // The 1L makes the product long, because 29 days in milliseconds already exceeds the int
        // range. From 15 March, with a 28-day February, this subtracts 27 days and gives 16
        // February.
        long seconds = (actualMaximum-1L) * 24 * 60 * 60 * 1000;
        long time = now - seconds;
        String date=simpleDateFormat.format(new Date(time));

        return date;
    }
    //在进入界面后在规定时间内有效
    public static int getMonthDeltaByGivenTime(String target){
        SimpleDateFormat simpleDateFormat= new SimpleDateFormat("yyyy-MM-dd");
        String[] tempDatas = simpleDateFormat.format(new Date(getCurrentTimeStr())).split("-");
        int nowYear = Integer.parseInt(tempDatas[0]);
        int nowMonth = Integer.parseInt(tempDatas[1]);
        String[] targetDatas = target.split("-");
        int targetYear = Integer.parseInt(targetDatas[0]);
        int targetMonth = Integer.parseInt(targetDatas[1]);
        int delta = (nowYear - targetYear)*12;
        int deltaMonth = nowMonth -targetMonth;
        return (delta+deltaMonth);
    }

    /**
     * Returns the year of the previous month, which differs from nowYear only in January.
     */
    private static int getTargetYear(int nowYear,int nowMonth){
        if(nowMonth>1){
           return nowYear;
        }
        return nowYear-1;
    }

    /**
     * Returns the previous month as a 0-based Calendar index: the 1-based month minus 2, or 11
     * (December) for January.
     */
    private static int getTargetMonth(int nowMonth){
        if(nowMonth>1){
            return nowMonth-2;
        }
        return 11;
    }

    /**
     * Adds year years (negative to go back) and then one more day: from 10 May, -1 gives 11 May of
     * the year before.
     */
    public static Date getBeforeYear(Date nowDate,int year){
        SimpleDateFormat simpleDateFormat= new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(nowDate);
        calendar.add(Calendar.YEAR,year);
        calendar.add(Calendar.DATE,1);
        return calendar.getTime();
    }

    /*
    用于根据传入时间判定介绍是否结束
     */
    public static boolean commpareDate(Date now_date,Date target_date){
        SimpleDateFormat simpleDateFormat= new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(now_date);
        Calendar calendar2 = Calendar.getInstance();
        calendar2.setTime(target_date);
        System.out.println(calendar.compareTo(calendar2));
        return calendar.compareTo(calendar2)>0?true:false;
    }

    /**
     * Rebuilds today from Calendar fields and parses it, which gives local midnight; if parsing
     * fails, the current instant is returned instead.
     */
    public static Date getNowDate(){
        SimpleDateFormat simpleDateFormat= new SimpleDateFormat("yyyy-MM-dd");
              Date date = new Date();
        Calendar cal = Calendar.getInstance();
        String nowStr = cal.get(Calendar.YEAR)+"-"+(cal.get(Calendar.MONTH)+1)+"-"+cal.get(Calendar.DATE);
        try {
         date =  simpleDateFormat.parse(nowStr);
        }catch (Exception e){
            e.printStackTrace();
        }
        return date;
    }

    /**
     * A null or unparseable string is logged and replaced by the current instant, so a caller
     * cannot tell a failure from now.
     */
    public static Date parseDate(String str){
        SimpleDateFormat simpleDateFormat= new SimpleDateFormat("yyyy-MM-dd");
        try{
            return  simpleDateFormat.parse(str);
        }catch (Exception e){
            e.printStackTrace();
        }
        return new Date();
    }

    public static int getIntervalYears(Date from,Date to){
        if(from==null||to==null){
            return 0;
        }
        SimpleDateFormat simpleDateFormat= new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(from);
        Calendar calendar2 = Calendar.getInstance();
        calendar2.setTime(to);
        int fromY = calendar.get(Calendar.YEAR);
        int fromM = calendar.get(Calendar.MONTH);
        int fromD = calendar.get(Calendar.DATE);

        int toY = calendar.get(Calendar.YEAR);
        int toM = calendar.get(Calendar.MONTH);
        int toD = calendar.get(Calendar.DATE);
        int years = 0;
        int n = fromY - toY;
        calendar.add(Calendar.YEAR,2);
        System.out.println(calendar.getTime());
        for(int i = 0;i<n;i++){

        }

        return years;
    }
}
