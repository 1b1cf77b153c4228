/*
 * Adapts tokens from an ExchangeTokens GraphQL response into AWS session credentials. Every
 * getCredentials call builds new BasicSessionCredentials from the same three values, and refresh
 * does nothing.
 */
package app.error

import com.amazonaws.amplify.generated.graphql.ExchangeTokensQuery
import com.amazonaws.auth.AWSCredentials
import com.amazonaws.auth.AWSCredentialsProvider
import com.amazonaws.auth.BasicSessionCredentials

class TokenCredentialsProvider (private val tokens: ExchangeTokensQuery.ExchangeTokens): AWSCredentialsProvider {
    override fun getCredentials(): AWSCredentials {
        return BasicSessionCredentials(tokens.accessKeyId, tokens.secretAccessKey, tokens.sessionToken)
    }

    override fun refresh() {}
}
