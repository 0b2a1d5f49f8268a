/*
 * The Room entity for the client table. Room uses the three-argument constructor, and equality and
 * hashing are based on id, name and currency together.
 */
package com.bradetor.harvest.data.model;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import java.util.Objects;

/**
 * A client as stored locally, also embedded in time entries and project assignments.
 */
@Entity(tableName = "client")
public class Client {

    /**
     * The id is assigned outside the app, not generated by the database.
     */
    @PrimaryKey
    private long id;
    private String name;
    private String currency;

    @Ignore
    public Client() {
    }

    /**
     * The parameter names match the field names, which is how Room maps each column to an
     * argument.
     */
    public Client(long id, String name, String currency) {
        this.id = id;
        this.name = name;
        this.currency = currency;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCurrency() {
        return currency;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing classes makes an instance of a subclass never equal to a Client.
        if (o == null || getClass() != o.getClass()) return false;

        Client client = (Client) o;

        // The id alone is not enough. Two clients with id 5 but different names are unequal.
        return id == client.id
                && Objects.equals(name, client.name)
                && Objects.equals(currency, client.currency);
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields as equals, so equal clients always share a hash code.
        return Objects.hash(id, name, currency);
    }

    @Override
    public String toString() {
        return "Client{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", currency='" + currency + '\'' +
                '}';
    }
}
