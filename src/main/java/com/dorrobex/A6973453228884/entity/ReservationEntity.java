/*
 * Holds one reservable room or hall table as plain text fields that callers fill and read through
 * the setters and getters; nothing is checked or converted here.
 */
package com.dorrobex.A6973453228884.entity;

/**
 * One room or hall table: room_type "1" 包间 / "2" 大厅, book_status "0" 可预订 / "1" 已预订 / "2" 使用中.
 */
public class ReservationEntity {
    private String id;
    /**
     * Display name, kept separate from room_num below.
     */
    private String room_name;
    private String room_num;
    /**
     * Seat count kept as text, so a caller needing a number must parse it and handle a null or
     * non-numeric value itself.
     */
    private String seats_num;
    private String room_type;
    private String book_status;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRoom_name() {
        return room_name;
    }

    public void setRoom_name(String room_name) {
        this.room_name = room_name;
    }

    public String getRoom_num() {
        return room_num;
    }

    public void setRoom_num(String room_num) {
        this.room_num = room_num;
    }

    public String getSeats_num() {
        return seats_num;
    }

    public void setSeats_num(String seats_num) {
        this.seats_num = seats_num;
    }

    public String getRoom_type() {
        return room_type;
    }

    public void setRoom_type(String room_type) {
        this.room_type = room_type;
    }

    public String getBook_status() {
        return book_status;
    }

    public void setBook_status(String book_status) {
        this.book_status = book_status;
    }
}
