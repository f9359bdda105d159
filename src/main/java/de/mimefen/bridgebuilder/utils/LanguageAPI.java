/*
 * Stores each player's language code in the languages table, keyed by UUID string. getLanguage
 * returns -1 for a missing row or a failed query, and setLanguage uses that to pick INSERT or
 * UPDATE. Main and ScoreboardUtils show German text for 2, English for 1, and treat anything else
 * as unset.
 */
package de.mimefen.bridgebuilder.utils;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class LanguageAPI {

	public static int getLanguage(String uuid) {
		try (PreparedStatement st = MySQL.con.prepareStatement("SELECT language FROM languages WHERE UUID = ?")) {
			st.setString(1, uuid);
			ResultSet rs = st.executeQuery();
			if (rs.next()) {
				return rs.getInt("language");
			} else {
				return -1;
			}
		} catch (SQLException e) {
			return -1;
		}

	}

	public static void setLanguage(String uuid, int language) {
		// Codes other than 0, 1 and 2 are ignored and nothing is written.
		if(language == 0 || language == 1 || language == 2) {
			if(getLanguage(uuid) == -1) {
				try (PreparedStatement st = MySQL.con.prepareStatement("INSERT INTO languages (UUID,language) VALUES (?,?)")) {
					st.setString(1, uuid);
					st.setInt(2, language);
					st.executeUpdate();
				} catch (SQLException e) {
				}
			} else {
				try (PreparedStatement st = MySQL.con.prepareStatement("UPDATE languages SET language = ? WHERE UUID = ?")) {
					st.setString(2, uuid);
					st.setInt(1, language);
					st.executeUpdate();
				} catch (SQLException e) {
				}
			}
		}
	}

}
