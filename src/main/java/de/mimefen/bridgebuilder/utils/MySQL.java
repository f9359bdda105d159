/*
 * Keeps one static JDBC connection built from MySQL.yml and creates the two tables the API classes
 * query. Main calls connect, then both create methods, and calls disConnect on shutdown;
 * BestTimeAPI and LanguageAPI use con directly.
 */
package de.mimefen.bridgebuilder.utils;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;

public class MySQL {
	public static Connection con;
	public static void connect() {
		// Connected only means that con is non-null; a closed connection still counts.
		if (!isConnected()) {
			try {
				// The URL is assembled as host:port/database from MySQL.yml, with
				// autoReconnect=true appended.
				con = DriverManager.getConnection("jdbc:mysql://" + FileUtils.cfg2.getString("hostname") + ":" + FileUtils.cfg2.getString("port") + "/" + FileUtils.cfg2.getString("database")
						+ "?autoReconnect=true", FileUtils.cfg2.getString("username"), FileUtils.cfg2.getString("password"));
				Utils.sendConsole("§a§lThe MySQL connection was successful");
		} catch (SQLException e) {
			// On failure con stays null, and later calls that use it throw NullPointerException,
			// which Main catches.
			Utils.sendConsole("§4§lThe MySQL connection failed");
		}
	}
}

public static void disConnect() {
	try {
		con.close();
		Utils.sendConsole("§e§lThe MySQL connection was closed");
	} catch (SQLException e) {
	}
}

public static boolean isConnected() {
	return con != null;
}
public static void createLanguageTable() {
	// IF NOT EXISTS lets both table creations run on every enable without error.
	try (PreparedStatement st = con.prepareStatement("CREATE TABLE IF NOT EXISTS languages (UUID VARCHAR (100), language INT(1))")) {
		st.executeUpdate();
	} catch (SQLException e) {
	}
}

public static void createBestTimeTable() {
	try (PreparedStatement st = con.prepareStatement("CREATE TABLE IF NOT EXISTS bestTime (UUID VARCHAR (100), time DOUBLE)")) {
		st.executeUpdate();
	} catch (SQLException e) {
	}
}

}
