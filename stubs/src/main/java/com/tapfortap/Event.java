// Stands in for the ad SDK's logged event.
package com.tapfortap;

final class Event {
}
