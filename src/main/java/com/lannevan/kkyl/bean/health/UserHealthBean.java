/*
 * Carries one set of health readings: seven measurements (blood pressure, blood sugar, heart rate,
 * temperature, sleep, step count, blood oxygen), each held as four strings for the reading, a
 * state, a state description and a date, plus two int ids and a health advice text. Every accessor
 * stores or returns its field unchanged, so formats and units are whatever the code filling the
 * object supplies.
 */
package com.lannevan.kkyl.bean.health;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class shape; adding, removing
 * or retyping a field changes it and stops older serialized copies from being read back.
 */
public class UserHealthBean implements Serializable {

    /**
     * Both ids are primitive ints that read as 0 until set, and they are separate fields, so
     * setting one never fills the other.
     */
    private int id;                          //用户id
    private int memberId;                    //用户id
    /**
     * Every measurement follows this four-field pattern; readings are strings, so no numeric range
     * or unit check applies, and an unset reading is null rather than 0.
     */
    private String bloodPressure;            //血压
    /**
     * The state and its description are independent strings; nothing here keeps them consistent
     * with each other or with the reading.
     */
    private String bloodPressureState;       //血压状态
    private String bloodPressureStateValue;  //血压状态描述
    /**
     * Dates are raw strings with no parsing, so sorting or comparing them depends on the format
     * supplied.
     */
    private String bloodPressureDate;        //血压日期
    private String bloodSugar;               //血糖
    private String bloodSugarState;          //血糖状态
    private String bloodSugarStateValue;     //血糖状态描述
    private String bloodSugarDate;           //血糖日期
    private String heartRate;                //心率
    private String heartRateState;           //心率状态
    private String heartRateStateValue;      //心率状态描述
    private String heartRateDate;            //心率日期
    private String temperature;              //体温
    private String temperatureState;         //体温状态
    private String temperatureStateValue;    //体温状态描述
    private String temperatureDate;          //体温日期
    private String sleep;                    //睡眠
    private String sleepState;               //睡眠状态
    private String sleepStateValue;          //睡眠状态描述
    private String sleepDate;                //睡眠日期
    /**
     * Held as a String like the other readings, so arithmetic needs parsing first, and
     * Integer.parseInt fails with NumberFormatException on empty or non-numeric text.
     */
    private String walk;                     //计步
    private String walkState;                //计步状态
    private String walkStateValue;           //计步状态描述
    private String walkDate;                 //计步日期
    private String oxygen;                   //血氧
    private String oxygenState;              //血氧状态
    private String oxygenStateValue;         //血氧状态描述
    private String oxygenDate;               //血氧日期
    /**
     * Free-text advice that is not tied to any single measurement's fields.
     */
    private String healthAdvice;             //健康建议

    /**
     * One getter and setter per field follow; none validates, copies or trims, and setters accept
     * null.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getMemberId() {
        return memberId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public String getBloodPressure() {
        return bloodPressure;
    }

    /**
     * Replaces only the reading and leaves its state, description and date as they were, so
     * updating a measurement means setting all four to keep them matched.
     */
    public void setBloodPressure(String bloodPressure) {
        this.bloodPressure = bloodPressure;
    }

    public String getBloodPressureState() {
        return bloodPressureState;
    }

    public void setBloodPressureState(String bloodPressureState) {
        this.bloodPressureState = bloodPressureState;
    }

    public String getBloodPressureStateValue() {
        return bloodPressureStateValue;
    }

    public void setBloodPressureStateValue(String bloodPressureStateValue) {
        this.bloodPressureStateValue = bloodPressureStateValue;
    }

    public String getBloodPressureDate() {
        return bloodPressureDate;
    }

    public void setBloodPressureDate(String bloodPressureDate) {
        this.bloodPressureDate = bloodPressureDate;
    }

    public String getBloodSugar() {
        return bloodSugar;
    }

    public void setBloodSugar(String bloodSugar) {
        this.bloodSugar = bloodSugar;
    }

    public String getBloodSugarState() {
        return bloodSugarState;
    }

    public void setBloodSugarState(String bloodSugarState) {
        this.bloodSugarState = bloodSugarState;
    }

    public String getBloodSugarStateValue() {
        return bloodSugarStateValue;
    }

    public void setBloodSugarStateValue(String bloodSugarStateValue) {
        this.bloodSugarStateValue = bloodSugarStateValue;
    }

    public String getBloodSugarDate() {
        return bloodSugarDate;
    }

    public void setBloodSugarDate(String bloodSugarDate) {
        this.bloodSugarDate = bloodSugarDate;
    }

    public String getHeartRate() {
        return heartRate;
    }

    public void setHeartRate(String heartRate) {
        this.heartRate = heartRate;
    }

    public String getHeartRateState() {
        return heartRateState;
    }

    public void setHeartRateState(String heartRateState) {
        this.heartRateState = heartRateState;
    }

    public String getHeartRateStateValue() {
        return heartRateStateValue;
    }

    public void setHeartRateStateValue(String heartRateStateValue) {
        this.heartRateStateValue = heartRateStateValue;
    }

    public String getHeartRateDate() {
        return heartRateDate;
    }

    public void setHeartRateDate(String heartRateDate) {
        this.heartRateDate = heartRateDate;
    }

    public String getTemperature() {
        return temperature;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    public String getTemperatureState() {
        return temperatureState;
    }

    public void setTemperatureState(String temperatureState) {
        this.temperatureState = temperatureState;
    }

    public String getTemperatureStateValue() {
        return temperatureStateValue;
    }

    public void setTemperatureStateValue(String temperatureStateValue) {
        this.temperatureStateValue = temperatureStateValue;
    }

    public String getTemperatureDate() {
        return temperatureDate;
    }

    public void setTemperatureDate(String temperatureDate) {
        this.temperatureDate = temperatureDate;
    }

    public String getSleep() {
        return sleep;
    }

    public void setSleep(String sleep) {
        this.sleep = sleep;
    }

    public String getSleepState() {
        return sleepState;
    }

    public void setSleepState(String sleepState) {
        this.sleepState = sleepState;
    }

    public String getSleepStateValue() {
        return sleepStateValue;
    }

    public void setSleepStateValue(String sleepStateValue) {
        this.sleepStateValue = sleepStateValue;
    }

    public String getSleepDate() {
        return sleepDate;
    }

    public void setSleepDate(String sleepDate) {
        this.sleepDate = sleepDate;
    }

    public String getWalk() {
        return walk;
    }

    public void setWalk(String walk) {
        this.walk = walk;
    }

    public String getWalkState() {
        return walkState;
    }

    public void setWalkState(String walkState) {
        this.walkState = walkState;
    }

    public String getWalkStateValue() {
        return walkStateValue;
    }

    public void setWalkStateValue(String walkStateValue) {
        this.walkStateValue = walkStateValue;
    }

    public String getWalkDate() {
        return walkDate;
    }

    public void setWalkDate(String walkDate) {
        this.walkDate = walkDate;
    }

    /**
     * Returns the oxygen reading exactly as set, with any number format or symbol left as the
     * source supplied it.
     */
    public String getOxygen() {
        return oxygen;
    }

    public void setOxygen(String oxygen) {
        this.oxygen = oxygen;
    }

    public String getOxygenState() {
        return oxygenState;
    }

    public void setOxygenState(String oxygenState) {
        this.oxygenState = oxygenState;
    }

    public String getOxygenStateValue() {
        return oxygenStateValue;
    }

    public void setOxygenStateValue(String oxygenStateValue) {
        this.oxygenStateValue = oxygenStateValue;
    }

    public String getOxygenDate() {
        return oxygenDate;
    }

    public void setOxygenDate(String oxygenDate) {
        this.oxygenDate = oxygenDate;
    }

    /**
     * Returns null until setHealthAdvice is called, like every String field here.
     */
    public String getHealthAdvice() {
        return healthAdvice;
    }

    public void setHealthAdvice(String healthAdvice) {
        this.healthAdvice = healthAdvice;
    }
}
