/*
 * Payload-free marker posted on the Otto bus after a 401 response.
 */
package com.bradetor.harvest.application.bus

class UnauthenticatedEvent
