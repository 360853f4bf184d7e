/*
 * Plain holder for one mileage row: the row id, the car id it belongs to and the mileage text,
 * filled and read by MileageDao.
 */
package com.lorlavel.cheyima.db;

public class Mileage {
    public int id;      // id
    public int carId;   // 车辆 id
    public String mileageData;  // 里程数据

    public int getCarId() {
        return carId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMileageData(String mileageData) {
        this.mileageData = mileageData;
    }

    public String getMileageData() {

        return mileageData;
    }

    public void setCarId(int carId) {
        this.carId = carId;
    }
}
