// Stand-in for com.commonlib, the maker's shared library, which no registry serves: the app only
// looks it up, so it has no members.
package com.commonlib.core.event.center;

public class EventCenter
{
}
