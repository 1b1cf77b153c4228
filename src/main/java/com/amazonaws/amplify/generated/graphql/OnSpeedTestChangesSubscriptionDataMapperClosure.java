/*
 * Adapts the Data mapper's onSpeedTestChanges field mapper to ResponseReader.ObjectReader. Reading
 * the subscription's root object hands the nested reader to that mapper, and its parsed result is
 * returned unchanged.
 */
package com.amazonaws.amplify.generated.graphql;

import com.apollographql.apollo.api.ResponseReader;

public class OnSpeedTestChangesSubscriptionDataMapperClosure implements ResponseReader.ObjectReader{
    public final OnSpeedTestChangesSubscription.Data.Mapper mapper;

    public OnSpeedTestChangesSubscriptionDataMapperClosure(OnSpeedTestChangesSubscription.Data.Mapper mapper) {
        this.mapper = mapper;
    }

    @Override
    public Object read(ResponseReader responseReader) {
        return this.mapper.onSpeedTestChangesFieldMapper.map(responseReader);
    }
}
