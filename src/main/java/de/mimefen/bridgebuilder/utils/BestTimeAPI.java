/*
 * Reads and writes a per-player time in the bestTime table, keyed by UUID string, over the shared
 * MySQL.con connection. A missing row and a failed query both come back as -1, and setBestTime
 * relies on that to choose between INSERT and UPDATE.
 */
package de.mimefen.bridgebuilder.utils;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class BestTimeAPI {

	public static double getBestTime(String uuid) {
		try (PreparedStatement st = MySQL.con.prepareStatement("SELECT time FROM bestTime WHERE UUID = ?")) {
			st.setString(1, uuid);
			ResultSet rs = st.executeQuery();
			if (rs.next()) {
				return rs.getDouble("time");
			} else {
				return -1;
			}
		} catch (SQLException e) {
			return -1;
		}

	}

	public static void setBestTime(String uuid, double time) {
		if(getBestTime(uuid) == -1) {
			try (PreparedStatement st = MySQL.con.prepareStatement("INSERT INTO bestTime (UUID,time) VALUES (?,?)")) {
				st.setString(1, uuid);
				st.setDouble(2, time);
				st.executeUpdate();
			} catch (SQLException e) {
			}
		} else {
			// The given time replaces the stored one without any comparison. Parameters follow
			// placeholder order, so time is 1 and UUID is 2.
			try (PreparedStatement st = MySQL.con.prepareStatement("UPDATE bestTime SET time = ? WHERE UUID = ?")) {
				st.setString(2, uuid);
				st.setDouble(1, time);
				st.executeUpdate();
			} catch (SQLException e) {
			}
		}

	}

}
