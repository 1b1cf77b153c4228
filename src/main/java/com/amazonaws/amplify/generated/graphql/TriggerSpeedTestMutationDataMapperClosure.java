/*
 * Adapts TriggerSpeedTestMutation.Data.Mapper to n_2.a: a(reader) forwards the reader to the
 * mapper's triggerSpeedTestFieldMapper and returns that result unchanged.
 */
package com.amazonaws.amplify.generated.graphql;

import c.c.a.f.n_2;

public class TriggerSpeedTestMutationDataMapperClosure implements n_2.a {
    public final TriggerSpeedTestMutation.Data.Mapper mapper;

    public TriggerSpeedTestMutationDataMapperClosure(TriggerSpeedTestMutation.Data.Mapper mapper) {
        this.mapper = mapper;
    }

    @Override
    public Object a(n_2 reader) {
        return this.mapper.triggerSpeedTestFieldMapper.a(reader);
    }
}
