/*
 * Starts the country lookup server and the suggestion server on fixed local addresses, with data
 * read from files under stubs/servers. close stops both, so tests hold them in try-with-resources
 * and the servers end even when an assert fails.
 */
package com.obbetro.voicesearcher;

import java.nio.file.Paths;

import standin.CountryLookupServer;
import standin.SuggestionServer;

/**
 * Starts the country-lookup and suggestion stand-ins where stubs/hosts sends their host names.
 */
final class StandInServers implements AutoCloseable {
	final CountryLookupServer countryLookup;
	final SuggestionServer suggestions;

	StandInServers() throws Exception {
		countryLookup = CountryLookupServer.start("127.0.0.2", 80, Paths.get("stubs/servers/address-ranges.txt"));
		suggestions = SuggestionServer.start("127.0.0.3", 80, Paths.get("stubs/servers/phrases.txt"));
	}

	@Override
	public void close() {
		countryLookup.stop();
		suggestions.stop();
	}
}
